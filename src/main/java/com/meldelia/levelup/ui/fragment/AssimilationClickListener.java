/*
 * Routes clicks on the fragment's two buttons. button1 submits the code through the fragment's
 * static submitCode, and any other view ends the step through onAssimilationComplete.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;

/**
 * Submits the code ({@code button1}) or skips ({@code button2}) in an
 * {@link AbstractAssimilationFragment}.
 */
final class AssimilationClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final AbstractAssimilationFragment fragment;

    /**
     * @param fragment the fragment.
     */
    AssimilationClickListener(final AbstractAssimilationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Any id other than button1, not just button2, is treated as skip.
        if (android.R.id.button1 == v.getId()) {
            AbstractAssimilationFragment.submitCode(fragment);
        } else {
            fragment.onAssimilationComplete();
        }
    }
}
