/*
 * Restarts the location loader of a LocationsListActivity, so its location loader callbacks get
 * either a fresh fix or null.
 */
package com.meldelia.levelup.ui.activity;

/**
 * Asks {@link LocationsListActivity} for a new location fix.
 */
final class RetryRunnable implements Runnable {

    /**
     * The activity.
     */
    private final LocationsListActivity activity;

    /**
     * @param activity the activity.
     */
    RetryRunnable(final LocationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // restartLoader drops the previous loader and its result before a new loader is created.
        activity.getSupportLoaderManager().restartLoader(
                AbstractLocationListActivity.locationLoaderId, null,
                activity.locationLoaderCallbacks);
    }
}
