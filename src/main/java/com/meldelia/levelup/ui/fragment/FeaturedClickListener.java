/*
 * Handles clicks on featured locations by launching the full details screen for the clicked item's
 * location, with the fragment's activity as the context.
 */
package com.meldelia.levelup.ui.fragment;

import com.meldelia.levelup.ui.activity.LocationFullDetailsActivity;
import com.meldelia.levelup.ui.adapter.ItemClickCallback;
import com.meldelia.levelup.ui.model.ProximateLocation;

/**
 * Opens the full details of a featured location clicked in
 * {@link LevelUpAllLocationsListFragment}.
 */
final class FeaturedClickListener implements ItemClickCallback<ProximateLocation> {

    /**
     * The fragment.
     */
    private final LevelUpAllLocationsListFragment fragment;

    /**
     * @param fragment the fragment.
     */
    FeaturedClickListener(final LevelUpAllLocationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final ProximateLocation item) {
        // Only the item's location is passed on; the rest of the ProximateLocation is not used.
        LocationFullDetailsActivity.launch(fragment.getActivity(), item.location);
    }
}
