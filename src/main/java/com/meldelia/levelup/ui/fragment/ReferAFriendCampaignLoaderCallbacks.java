/*
 * Loader callbacks that load the refer-a-friend campaign, whose id comes from an integer resource.
 * Once a campaign arrives, they pass it to ReferAFriendFragment and reveal the content. No loader
 * id is checked in any callback.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.loader.CampaignLoader;

/**
 * Loads the cached refer-a-friend {@link Campaign} and shows it in {@link ReferAFriendFragment}.
 */
final class ReferAFriendCampaignLoaderCallbacks implements LoaderManager.LoaderCallbacks<Campaign> {

    /**
     * The fragment showing the campaign.
     */
    private final ReferAFriendFragment fragment;

    /**
     * @param fragment the fragment showing the campaign.
     */
    ReferAFriendCampaignLoaderCallbacks(final ReferAFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Campaign> onCreateLoader(final int id, final Bundle args) {
        // The loader id and arguments are ignored, and the campaign id is read from resources each
        // time a loader is created.
        return new CampaignLoader(fragment.getActivity(), fragment.getResources().getInteger(
                IntegerResourceIds.levelup_refer_a_friend_campaign_id));
    }

    @Override
    public void onLoadFinished(final Loader<Campaign> loader, final Campaign data) {
        // Null until the activity's fetch has cached the campaign.
        if (null != data) {
            ReferAFriendFragment.setCampaign(fragment, data);
            // The content stays hidden until a campaign has been set, so no empty form is shown.
            fragment.setContentShown(true);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Campaign> loader) {
        // Nothing is held.
    }
}
