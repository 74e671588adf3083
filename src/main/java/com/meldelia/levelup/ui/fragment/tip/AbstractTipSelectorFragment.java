/*
 * Tip picker built on a seek bar whose position counts steps, not percent, so the shown title is
 * always position times TIP_STEP_PERCENT. The view comes from a fixed layout, and a
 * TipSeekBarListener keeps the title in step with every move. The public handleBackPressed and
 * handleUserLeaveHint let the host activity reset the tip to zero on back or on leaving. Both
 * handlers return early when no view exists.
 */
package com.meldelia.levelup.ui.fragment.tip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Lets the user pick a tip, in steps of {@link #TIP_STEP_PERCENT} percent, on a seek bar.
 */
public abstract class AbstractTipSelectorFragment extends Fragment {

    /**
     * Percent added by one step of the seek bar.
     */
    static final int TIP_STEP_PERCENT = 5;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.levelup_fragment_tip_selector, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SeekBar seekBar = ViewFinder.findView(view, IdRes.levelup_tip_selector_seek_bar);
        seekBar.setOnSeekBarChangeListener(new TipSeekBarListener(this));
        // The title is set once here because the listener fires only on later changes; without
        // this call, the initial position would show no percentage.
        onTipChanged(this, seekBar.getProgress());
    }

    /**
     * Shows the tip of a seek bar position.
     *
     * @param fragment the fragment.
     * @param step the seek bar position.
     */
    static void onTipChanged(final AbstractTipSelectorFragment fragment, final int step) {
        final TextView title = ViewFinder.findView(fragment.getView(), android.R.id.text1);
        // Example: position 3 gives 3 × 5 = 15, which is passed as the format argument of the
        // title string.
        title.setText(fragment.getString(StringResourceIds.levelup_tip_title_format,
                step * TIP_STEP_PERCENT));
    }

    /**
     * Back clears a chosen tip first.
     *
     * @return true if back was used here.
     */
    public boolean handleBackPressed() {
        final SeekBar seekBar = getSeekBar();
        if (null != seekBar && 0 != seekBar.getProgress()) {
            // setProgress fires the seek bar listener, so the title also drops to zero percent.
            seekBar.setProgress(0);
            return true;
        }
        return false;
    }

    /**
     * Clears the tip when the user leaves the screen.
     */
    public void handleUserLeaveHint() {
        final SeekBar seekBar = getSeekBar();
        if (null != seekBar) {
            seekBar.setProgress(0);
        }
    }

    /**
     * @return the seek bar, or null without a view.
     */
    private SeekBar getSeekBar() {
        final View view = getView();
        return null == view ? null : (SeekBar) view.findViewById(IdRes.levelup_tip_selector_seek_bar);
    }
}
