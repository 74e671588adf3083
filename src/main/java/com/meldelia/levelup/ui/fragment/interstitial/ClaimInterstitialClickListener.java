/*
 * Handles the two buttons of the claim interstitial: button1 runs the fragment's claim step, and
 * button2 closes the host activity without claiming.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.view.View;

final class ClaimInterstitialClickListener implements View.OnClickListener {

    final ClaimInterstitialFragment mFragment;

    ClaimInterstitialClickListener(final ClaimInterstitialFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case android.R.id.button1:
                ClaimInterstitialFragment.claimInterstitial(mFragment);
                break;
            case android.R.id.button2:
                mFragment.getActivity().finish();
                break;
            default:
                // Any other clicked view id is a wiring error and fails loudly.
                throw new AssertionError("Unknown view clicked");
        }
    }
}
