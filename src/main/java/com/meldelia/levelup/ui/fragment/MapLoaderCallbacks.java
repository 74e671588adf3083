/*
 * Connects NearbyLocationsLoader to the map fragment. The loader is built from the bundle the
 * fragment passes to the LoaderManager, and a non-null list reaches onLocationsLoaded unless the
 * activity is finishing. Each callback asserts that it serves
 * AbstractLocationsMapFragment.LOADER_ID.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.ui.model.ProximateLocation;

import java.util.List;

/**
 * Loads the nearby locations of an {@link AbstractLocationsMapFragment} (see
 * {@link NearbyLocationsLoader}) and places them on its map.
 */
final class MapLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<ProximateLocation>> {

    /**
     * The fragment.
     */
    private final AbstractLocationsMapFragment fragment;

    /**
     * @param fragment the fragment.
     */
    MapLoaderCallbacks(final AbstractLocationsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<List<ProximateLocation>> onCreateLoader(final int id, final Bundle args) {
        if (AbstractLocationsMapFragment.LOADER_ID != id) {
            throw new AssertionError();
        }
        // The args bundle is passed through unchanged to the loader.
        return new NearbyLocationsLoader(fragment.getActivity(), args);
    }

    @Override
    public void onLoadFinished(final Loader<List<ProximateLocation>> loader,
            final List<ProximateLocation> data) {
        if (AbstractLocationsMapFragment.LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
        // A null list, or one that arrives while the activity is finishing, leaves the map as it
        // is.
        if (null != data && !fragment.getActivity().isFinishing()) {
            fragment.onLocationsLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(final Loader<List<ProximateLocation>> loader) {
        if (AbstractLocationsMapFragment.LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
    }
}
