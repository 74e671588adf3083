/*
 * One listener shared by the fragment's three share buttons. The clicked view's id picks the share
 * channel, and the matching static share method of the fragment is called.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;

/**
 * Starts the share of the {@link ReferAFriendFragment} button clicked: e-mail, Facebook or Twitter.
 */
final class ReferAFriendClickListener implements View.OnClickListener {

    /**
     * The fragment sharing.
     */
    private final ReferAFriendFragment fragment;

    /**
     * @param fragment the fragment sharing.
     */
    ReferAFriendClickListener(final ReferAFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case android.R.id.button1:
                ReferAFriendFragment.shareCampaignByEmail(fragment);
                break;
            case android.R.id.button2:
                ReferAFriendFragment.shareCampaignOnFacebook(fragment);
                break;
            case android.R.id.button3:
                ReferAFriendFragment.shareCampaignOnTwitter(fragment);
                break;
            // Any other view id is ignored, so the listener may also be attached to views without
            // a share action.
            default:
                break;
        }
    }
}
