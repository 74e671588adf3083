package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.request.factory.LocationRequestFactory;
import com.meldelia.levelup.ui.util.IdGenerator;

/**
 * Common location list functionality.
 */
public abstract class AbstractLocationListActivity extends AbstractLevelUpActivity {

    /**
     * ID for the location request loader.
     */
    protected static final int locationLoaderId = IdGenerator.nextId();

    /**
     * ID for the list loader.
     */
    protected static final int listLoaderId = IdGenerator.nextId();

    /**
     * Our most recent location fix.
     */
    protected Location location;

    /**
     * Handler whose pending messages are cleared on pause.
     */
    final Handler handler = new Handler();

    /**
     * Listener for loader events for location.
     */
    protected final LocationLoaderCallbacks locationLoaderCallbacks = new LocationLoaderCallbacks(
            this);

    /**
     * Listener for loader events for lists of locations.
     */
    protected final ListLoaderCallbacks listLoaderCallbacks = new ListLoaderCallbacks(this);

    /**
     * Start an API request for the list of locations.
     * 
     * @param request the request to start.
     */
    protected abstract void startRequest(AbstractRequest request);

    /**
     * Factory to provide a location loader.
     * 
     * @param context the context to use.
     * @return the location request factory to use.
     */
    protected abstract LocationRequestFactory createLocationRequestFactory(Context context);

    /**
     * @return the {@link Runnable} to use for location fixes; null by default.
     */
    protected Runnable getLocationRunnable() {
        // Subclasses override this to supply a location runnable; the base class returns null.
        return null;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // This runs on every fragment resume, not only on first creation. It always uses the same
        // locationLoaderId and callbacks object.
        getSupportLoaderManager().restartLoader(locationLoaderId, null, locationLoaderCallbacks);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Passing a null token removes every pending callback and message on this handler, so
        // nothing queued runs while the activity is paused.
        handler.removeCallbacksAndMessages(null);
    }
}
