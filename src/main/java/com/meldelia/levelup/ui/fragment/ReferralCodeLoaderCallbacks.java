/*
 * Loader callbacks that load the refer-a-friend campaign, whose id comes from an integer resource.
 * They take its e-mail share URL as the fragment's referral code and then ask the fragment to
 * request the code. Deliveries without a campaign, or after the fragment's view is gone, are
 * dropped.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.loader.CampaignLoader;

/**
 * Loads the user's referral code, the share URL of the cached refer-a-friend {@link Campaign},
 * into {@link ReferAFriendCodeFragment}.
 */
final class ReferralCodeLoaderCallbacks implements LoaderManager.LoaderCallbacks<Campaign> {

    /**
     * The fragment showing the code.
     */
    private final ReferAFriendCodeFragment fragment;

    /**
     * @param fragment the fragment showing the code.
     */
    ReferralCodeLoaderCallbacks(final ReferAFriendCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Campaign> onCreateLoader(final int id, final Bundle args) {
        // No loader id is checked, so any id creates the same campaign loader.
        return new CampaignLoader(fragment.getActivity(), fragment.getResources().getInteger(
                IntegerResourceIds.levelup_refer_a_friend_campaign_id));
    }

    @Override
    public void onLoadFinished(final Loader<Campaign> loader, final Campaign data) {
        // Both checks come before the field is written, so mReferralCode is replaced only while
        // the view exists.
        if (null != data && null != fragment.getView()) {
            fragment.mReferralCode = data.getShareUrlEmail();
            fragment.requestCode();
        }
    }

    @Override
    public void onLoaderReset(final Loader<Campaign> loader) {
        // Nothing is held.
    }
}
