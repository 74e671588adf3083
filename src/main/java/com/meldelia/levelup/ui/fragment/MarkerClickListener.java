package com.meldelia.levelup.ui.fragment;

import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.i;

/**
 * Opens the location of a marker whose info window is clicked.
 */
final class MarkerClickListener implements c.OnInfoWindowClickListener {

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
    public void onInfoWindowClick(final i marker) {
        AbstractLocationsMapFragment.selectMarker(fragment, marker);
    }
}
