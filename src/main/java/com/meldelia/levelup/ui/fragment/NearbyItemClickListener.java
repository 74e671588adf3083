/*
 * Turns a tap on the all-locations list into LocationFullDetailsActivity for the tapped row's
 * location. It reads the item from the adapter at the tapped position rather than using the row
 * ID.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meldelia.levelup.ui.activity.LocationFullDetailsActivity;
import com.meldelia.levelup.ui.model.ProximateLocation;

/**
 * Opens the full details of a location clicked in {@link LevelUpAllLocationsListFragment}.
 */
final class NearbyItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The fragment.
     */
    private final LevelUpAllLocationsListFragment fragment;

    /**
     * @param fragment the fragment.
     */
    NearbyItemClickListener(final LevelUpAllLocationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        final Object item = parent.getItemAtPosition(position);
        // Headers, the featured pager and the loading footer are no locations.
        if (item instanceof ProximateLocation) {
            // The activity receives the Location wrapped in the ProximateLocation row and is
            // launched from the fragment's current activity.
            LocationFullDetailsActivity.launch(fragment.getActivity(),
                    ((ProximateLocation) item).location);
        }
    }
}
