/*
 * Connects a LocationLoader to an AbstractLocationDetailsFragment. Each fix the loader delivers
 * becomes a setLocation call with its latitude and longitude, skipped while the activity is
 * finishing. Every callback asserts that the loader is the fragment's FIX_LOADER_ID.
 */
package com.meldelia.levelup.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.ui.loader.LocationLoader;

/**
 * Hands the device's location fixes to an {@link AbstractLocationDetailsFragment}.
 */
final class LocationFixCallbacks implements LoaderManager.LoaderCallbacks<Location> {

    /**
     * The fragment.
     */
    private final AbstractLocationDetailsFragment fragment;

    /**
     * @param fragment the fragment.
     */
    LocationFixCallbacks(final AbstractLocationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Location> onCreateLoader(final int id, final Bundle args) {
        if (AbstractLocationDetailsFragment.FIX_LOADER_ID != id) {
            throw new AssertionError();
        }
        // The loader gets the application context, so it keeps no reference to the activity.
        return new LocationLoader(fragment.getActivity().getApplicationContext());
    }

    @Override
    public void onLoadFinished(final Loader<Location> loader, final Location data) {
        if (AbstractLocationDetailsFragment.FIX_LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
        // Without a fix the details wait for one.
        if (null != data && !fragment.getActivity().isFinishing()) {
            // Only the coordinates reach the fragment; the other fields of the fix are dropped.
            fragment.setLocation(data.getLatitude(), data.getLongitude());
        }
    }

    @Override
    public void onLoaderReset(final Loader<Location> loader) {
        if (AbstractLocationDetailsFragment.FIX_LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
    }
}
