package com.meldelia.levelup.ui.fragment;

import android.view.View;

import com.meldelia.levelup.core.model.Interstitial;

/**
 * Shows an {@link Interstitial} when its view is clicked.
 */
final class InterstitialClickListener implements View.OnClickListener {
    /**
     * The {@link Interstitial} to show.
     */
    private final Interstitial interstitial;

    /**
     * The outer {@link AbstractReceiptFragment} for showing the {@link Interstitial}.
     */
    private final AbstractReceiptFragment fragment;

    /**
     * @param fragment the outer {@link AbstractReceiptFragment}
     * @param interstitial to show when the view is clicked
     */
    InterstitialClickListener(final AbstractReceiptFragment fragment, final Interstitial interstitial) {
        // The interstitial is fixed at construction, so every click shows the same one through the
        // outer fragment.
        this.fragment = fragment;
        this.interstitial = interstitial;
    }

    @Override
    public void onClick(final View v) {
        fragment.showInterstitial(interstitial);
    }
}
