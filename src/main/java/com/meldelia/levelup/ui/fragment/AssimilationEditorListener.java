/*
 * Makes every editor action, whatever its action id or key event, submit the fragment's code
 * through the static submitCode.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Submits the code of an {@link AbstractAssimilationFragment} on the keyboard's action.
 */
final class AssimilationEditorListener implements TextView.OnEditorActionListener {

    /**
     * The fragment.
     */
    private final AbstractAssimilationFragment fragment;

    /**
     * @param fragment the fragment.
     */
    AssimilationEditorListener(final AbstractAssimilationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        AbstractAssimilationFragment.submitCode(fragment);
        // Returning true consumes the action, so the editor's default handling for it does not
        // run.
        return true;
    }
}
