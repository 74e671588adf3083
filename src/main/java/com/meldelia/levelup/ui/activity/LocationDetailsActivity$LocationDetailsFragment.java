package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.fragment.AbstractLocationDetailsFragment;

/**
 * Location details fragment hosted by {@link LocationDetailsActivity}.
 */
public final class LocationDetailsActivity$LocationDetailsFragment extends AbstractLocationDetailsFragment {

    /**
     * @param locationId the id of the location to show
     * @return a new fragment with the location id in its arguments
     */
    static LocationDetailsActivity$LocationDetailsFragment newInstance(final long locationId) {
        // Only the id goes into the arguments, so the fragment can be rebuilt from them after
        // recreation without the full Location.
        final LocationDetailsActivity$LocationDetailsFragment fragment =
                new LocationDetailsActivity$LocationDetailsFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong(ARG_LOCATION_ID, locationId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
