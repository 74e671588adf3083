/*
 * Switches a fragment between its content view and a progress view by visibility, and creates a
 * ProgressBar on demand when the layout supplies none.
 */
package com.meldelia.levelup.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.meldelia.levelup.ui.IdRes;

/**
 * Fragment whose content view ({@code levelup_fragment_content}) is shown in turn with a progress
 * view, like {@code ListFragment.setListShown}.
 */
public abstract class AbstractContentFragment extends Fragment {

    /**
     * Shows the content and hides the progress view, or the other way round. Works from the end
     * of {@code onViewCreated} on; when the layout has no progress view, one is added next to the
     * content (unless the content is the root).
     *
     * @param shown true to show the content.
     */
    public void setContentShown(final boolean shown) {
        final View root = getView();
        // Returns quietly before the view exists, or when the layout has no content view.
        final View content = null == root ? null : root.findViewById(IdRes.levelup_fragment_content);
        if (null == content) {
            return;
        }
        View progress = root.findViewById(IdRes.levelup_fragment_progress);
        // A progress view is created only when hiding the content and the content is not the root,
        // so its parent lies inside the fragment's own layout. For example, setContentShown(false)
        // on a layout without one inserts a ProgressBar just before the content; a later
        // setContentShown(true) finds it by id and hides it.
        if (null == progress && !shown && content != root) {
            final ViewGroup parent = (ViewGroup) content.getParent();
            progress = new ProgressBar(getActivity());
            progress.setId(IdRes.levelup_fragment_progress);
            parent.addView(progress, parent.indexOfChild(content));
        }
        content.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (null != progress) {
            progress.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }
}
