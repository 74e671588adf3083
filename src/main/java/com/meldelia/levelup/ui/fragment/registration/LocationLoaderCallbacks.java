package com.meldelia.levelup.ui.fragment.registration;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.loader.LocationLoader;

/**
 * Loader callbacks that store the user's current location in the sign up fragment.
 */
final class LocationLoaderCallbacks implements LoaderManager.LoaderCallbacks<Location> {
    /**
     * The parent signup fragment.
     */
    final AbstractSignUpFragment signUpFragment;

    /**
     * @param signupFragment the hosting fragment.
     */
    LocationLoaderCallbacks(final AbstractSignUpFragment signupFragment) {
        signUpFragment = signupFragment;
    }

    @Override
    public final void onLoadFinished(final Loader<Location> loader, final Location location) {
        // A null result keeps the previous location rather than clearing it.
        if (null == location) {
            return;
        }

        signUpFragment.location = location;
    }

    @Override
    public final Loader<Location> onCreateLoader(final int id, final Bundle args) {
        // The application context outlives the activity, so the loader holds no reference to it.
        // getActivity() must be non-null when the loader is created.
        return new LocationLoader(
                DeviceCurrency.checkNotNull(signUpFragment.getActivity()
                        .getApplicationContext()));
    }

    /**
     * The fragment keeps the last delivered location after the loader is destroyed.
     */
    @Override
    public final void onLoaderReset(final Loader<Location> loader) {
        /* We don't have to do anything when it's destroyed. */
    }
}
