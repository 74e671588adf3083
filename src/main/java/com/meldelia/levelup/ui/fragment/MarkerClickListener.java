/*
 * Passes a click on a marker's info window to AbstractLocationsMapFragment.selectMarker along with
 * the fragment. This listener holds no state beyond that fragment.
 */
package com.meldelia.levelup.ui.fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Opens the location of a marker whose info window is clicked.
 */
final class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener {

    /**
     * The fragment.
     */
    private final AbstractLocationsMapFragment fragment;

    /**
     * @param fragment the fragment.
     */
    MarkerClickListener(final AbstractLocationsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(final Marker marker) {
        AbstractLocationsMapFragment.selectMarker(fragment, marker);
    }
}
