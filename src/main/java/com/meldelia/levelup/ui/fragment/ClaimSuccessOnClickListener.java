/*
 * One click listener shared by the views of the claim success screen. It dispatches on the clicked
 * view's id to the fragment's static sharing actions and to the action that opens the code screen.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;

import com.meldelia.levelup.ui.IdRes;

/**
 * Routes the clicks of the claim success screen to {@link ClaimSuccessFragment}.
 */
final class ClaimSuccessOnClickListener implements View.OnClickListener {

    /**
     * The fragment whose views were clicked.
     */
    private final ClaimSuccessFragment fragment;

    /**
     * @param fragment the fragment whose views were clicked.
     */
    ClaimSuccessOnClickListener(final ClaimSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The id is compared against each known view in turn, and a view with any other id is
        // ignored.
        final int id = v.getId();

        if (IdRes.levelup_claim_success_email_share == id) {
            ClaimSuccessFragment.shareViaEmail(fragment);
        } else if (IdRes.levelup_claim_success_facebook_share == id) {
            ClaimSuccessFragment.shareViaFacebook(fragment);
        } else if (IdRes.levelup_claim_success_twitter_share == id) {
            ClaimSuccessFragment.shareViaTwitter(fragment);
        } else if (IdRes.levelup_claim_success_go_to_code == id) {
            ClaimSuccessFragment.openLauncherActivity(fragment);
        }
    }
}
