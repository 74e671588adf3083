package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.core.model.Claim;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.loader.CampaignLoader;

/**
 * Handles loading the assimilation {@link com.meldelia.levelup.core.model.Campaign}, or the campaign
 * of the claim that {@link ClaimSuccessFragment} shows.
 */
final class CampaignLoaderCallbacks implements LoaderManager.LoaderCallbacks<Campaign> {
    @Override
    public Loader<Campaign>
            onCreateLoader(final int id, final Bundle args) {
        // These callbacks serve only their fragment's loader ID. Any other ID throws.
        if (loaderId != id) {
            throw new AssertionError();
        }

        // Load the claim's campaign, or the assimilation campaign whose ID is configured in
        // resources.
        if (fragment instanceof ClaimSuccessFragment) {
            final Claim claim = fragment.getArguments().getParcelable(
                    ClaimSuccessFragment.EXTRA_PARCELABLE_CLAIM);
            return new CampaignLoader(fragment.getActivity(), (int) claim.getCampaignId());
        }
        return new CampaignLoader(fragment.getActivity(), fragment
                .getActivity().getResources()
                .getInteger(IntegerResourceIds.levelup_assimilation_campaign_id));
    }

    @Override
    public void onLoadFinished(final Loader<Campaign> loader, final Campaign data) {
        if (loaderId != loader.getId()) {
            throw new AssertionError();
        }

        // Results that arrive while the activity is finishing are ignored.
        if (!fragment.getActivity().isFinishing()) {
            // A null campaign leaves the content as it was.
            if (data != null) {
                // Show the content and hand the loaded campaign to the fragment.
                fragment.setContentShown(true);
                if (fragment instanceof ClaimSuccessFragment) {
                    ClaimSuccessFragment.onCampaignLoaded((ClaimSuccessFragment) fragment, data);
                } else {
                    AbstractAssimilationFragment.showCampaign(
                            (AbstractAssimilationFragment) fragment, data);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<Campaign> loader) {
        if (loaderId != loader.getId()) {
            throw new AssertionError();
        }
    }

    /**
     * The fragment the campaign is loaded for.
     */
    private final AbstractContentFragment fragment;

    /**
     * The loader ID of the fragment.
     */
    private final int loaderId;

    /**
     * @param fragment the {@link AbstractAssimilationFragment} to create callbacks for.
     */
    CampaignLoaderCallbacks(final AbstractAssimilationFragment fragment) {
        this.fragment = fragment;
        loaderId = AbstractAssimilationFragment.loaderId;
    }

    /**
     * @param fragment the {@link ClaimSuccessFragment} to create callbacks for.
     */
    CampaignLoaderCallbacks(final ClaimSuccessFragment fragment) {
        this.fragment = fragment;
        loaderId = ClaimSuccessFragment.LOADER_ID;
    }
}
