package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.loader.CampaignLoader;

/**
 * Handles loading the assimilation {@link com.meldelia.levelup.core.model.Campaign}.
 */
final class CampaignLoaderCallbacks implements LoaderManager.LoaderCallbacks<Campaign> {
    @Override
    public Loader<Campaign>
            onCreateLoader(final int id, final Bundle args) {
        // These callbacks serve only the assimilation loader ID. Any other ID throws.
        if (AbstractAssimilationFragment.loaderId != id) {
            throw new AssertionError();
        }

        // Load the assimilation campaign whose ID is configured in resources.
        return new CampaignLoader(fragment.getActivity(), fragment
                .getActivity().getResources()
                .getInteger(IntegerResourceIds.levelup_assimilation_campaign_id));
    }

    @Override
    public void onLoadFinished(final Loader<Campaign> l, final Campaign data) {
        if (AbstractAssimilationFragment.loaderId != l.m_2) {
            throw new AssertionError();
        }

        // Results that arrive while the activity is finishing are ignored.
        if (!fragment.getActivity().isFinishing()) {
            final Object[] logArgs = {l.m_2, data};

            // A null campaign leaves the content as it was.
            if (data != null) {
                // Show the content and hand the loaded campaign to the fragment.
                fragment.setContentShown(true);
                AbstractAssimilationFragment.onCampaignLoaded(fragment, data);
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<Campaign> loader) {
        if (AbstractAssimilationFragment.loaderId != loader.m_2) {
            throw new AssertionError();
        }
    }

    /**
     * The fragment the campaign is loaded for.
     */
    private final AbstractAssimilationFragment fragment;

    /**
     * @param fragment the {@link AbstractAssimilationFragment} to create callbacks for.
     */
    CampaignLoaderCallbacks(final AbstractAssimilationFragment fragment) {
        this.fragment = fragment;
    }
}
