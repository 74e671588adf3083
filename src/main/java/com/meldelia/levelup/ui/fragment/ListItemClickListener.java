/*
 * Turns a tap on the locations list into LocationDetailsActivity for the tapped row's location. It
 * reads the adapter's item at the tapped position rather than using the row ID.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meldelia.levelup.ui.activity.LocationDetailsActivity;
import com.meldelia.levelup.ui.model.ProximateLocation;

/**
 * Opens the details of a location clicked in {@link LevelUpLocationsListFragment}.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The fragment.
     */
    private final LevelUpLocationsListFragment fragment;

    /**
     * @param fragment the fragment.
     */
    ListItemClickListener(final LevelUpLocationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        final Object item = parent.getItemAtPosition(position);
        // The loading footer is no location.
        if (item instanceof ProximateLocation) {
            // Launched from the fragment's current activity, with the Location held in the
            // ProximateLocation row item.
            LocationDetailsActivity.launch(fragment.getActivity(),
                    ((ProximateLocation) item).location);
        }
    }
}
