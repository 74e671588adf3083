/*
 * Drives the location stage of an AbstractLocationListActivity, where the location loader delivers
 * either a fix or null. On the first null the activity's retry runnable is posted once, after
 * RETRY_DELAY_MILLIS. A second null, or a null when there is no runnable, adds the no-location
 * dialog unless one is already present. A fix clears the retry flag, is stored in
 * activity.location and is passed to the nearby list fragment. Then this object is posted to the
 * activity handler, and its run() starts the list loader outside the callback.
 */
package com.meldelia.levelup.ui.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.ui.fragment.AbstractNearbyLocationsListFragment;
import com.meldelia.levelup.ui.loader.LocationLoader;

/**
 * Gets the device's location for an {@link AbstractLocationListActivity}: a fix goes to its list
 * fragment and (posted) starts its list loader; without a fix, the activity's location runnable retries
 * once after a delay, and then the no-location dialog shows.
 */
final class LocationLoaderCallbacks implements LoaderManager.LoaderCallbacks<Location>,
        Runnable {

    /**
     * The delay before a retry, in milliseconds.
     */
    static final long RETRY_DELAY_MILLIS = 5000L;

    /**
     * The activity.
     */
    private final AbstractLocationListActivity activity;

    /**
     * Whether a retry has been posted since the last fix.
     */
    private boolean retried;

    /**
     * @param activity the activity.
     */
    LocationLoaderCallbacks(final AbstractLocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<Location> onCreateLoader(final int id, final Bundle args) {
        // Only the location loader id is served.
        if (AbstractLocationListActivity.locationLoaderId != id) {
            throw new AssertionError();
        }
        return new LocationLoader(activity.getApplicationContext());
    }

    @Override
    public void onLoadFinished(final Loader<Location> loader, final Location data) {
        if (AbstractLocationListActivity.locationLoaderId != loader.getId()) {
            throw new AssertionError();
        }
        if (activity.isFinishing()) {
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (null == data) {
            final Runnable retry = activity.getLocationRunnable();
            // The retried flag allows exactly one delayed retry for each run of missing fixes. For
            // example, null then null shows the dialog on the second delivery, while null, fix,
            // null retries twice.
            if (null != retry && !retried) {
                retried = true;
                activity.handler.postDelayed(retry, RETRY_DELAY_MILLIS);
            } else if (null == fragmentManager.findFragmentByTag(
                    AbstractLocationListActivity$LocationErrorDialogFragment.class.getName())) {
                // Loader callbacks may not commit a plain transaction.
                fragmentManager.beginTransaction().add(
                        new AbstractLocationListActivity$LocationErrorDialogFragment(),
                        AbstractLocationListActivity$LocationErrorDialogFragment.class.getName())
                        .commitAllowingStateLoss();
            }
            return;
        }
        // Clearing the flag gives the next loss of fix its own retry before the dialog shows.
        retried = false;
        activity.location = data;
        final AbstractNearbyLocationsListFragment fragment =
                (AbstractNearbyLocationsListFragment) fragmentManager.findFragmentByTag(
                        AbstractNearbyLocationsListFragment.class.getName());
        // The fragment may not exist yet; in that case only activity.location holds the fix.
        if (null != fragment) {
            fragment.setLocation(data.getLatitude(), data.getLongitude());
        }
        // The loader may deliver while it is being created, when no other loader may start.
        activity.handler.post(this);
    }

    /**
     * Starts the activity's list loader.
     */
    @Override
    public void run() {
        // initLoader reuses the list loader if it already exists, so repeated fixes do not
        // recreate it.
        activity.getSupportLoaderManager().initLoader(AbstractLocationListActivity.listLoaderId,
                null, activity.listLoaderCallbacks);
    }

    @Override
    public void onLoaderReset(final Loader<Location> loader) {
        if (AbstractLocationListActivity.locationLoaderId != loader.getId()) {
            throw new AssertionError();
        }
    }
}
