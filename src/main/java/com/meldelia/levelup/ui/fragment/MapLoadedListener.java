/*
 * Waits until the map reports that it has loaded, then loads the map fragment's locations through
 * AbstractLocationsMapFragment.loadLocations.
 */
package com.meldelia.levelup.ui.fragment;

import com.google.android.gms.maps.GoogleMap;

/**
 * Loads the locations of a {@link LevelUpLocationsMapFragment} once its map is laid out.
 */
final class MapLoadedListener implements GoogleMap.OnMapLoadedCallback {

    /**
     * The fragment.
     */
    private final LevelUpLocationsMapFragment fragment;

    /**
     * @param fragment the fragment.
     * @param map its map.
     */
    MapLoadedListener(final LevelUpLocationsMapFragment fragment, final GoogleMap map) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        AbstractLocationsMapFragment.loadLocations(fragment);
    }
}
