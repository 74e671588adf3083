/*
 * Routes clicks on the share interstitial to the fragment's email, Facebook or Twitter share
 * helper by button id; all of the share work happens in those static helpers.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.view.View;

final class ShareInterstitialClickListener implements View.OnClickListener {

    final ShareInterstitialFragment mFragment;

    ShareInterstitialClickListener(final ShareInterstitialFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(final View clickedView) {
        switch (clickedView.getId()) {
            case android.R.id.button1:
                ShareInterstitialFragment.performEmailShare(this.mFragment);
                break;
            case android.R.id.button2:
                ShareInterstitialFragment.performFacebookShare(this.mFragment);
                break;
            case android.R.id.button3:
                ShareInterstitialFragment.performTwitterShare(this.mFragment);
                break;
            // Unlike the claim listener, an unrecognised view id is silently ignored here.
            default:
                break;
        }
    }
}
