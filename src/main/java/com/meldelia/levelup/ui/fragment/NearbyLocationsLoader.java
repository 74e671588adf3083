/*
 * Runs off the main thread to read every cached location as JSON, keep those that pass the
 * argument filters, measure each one's distance from the given point, and return the list nearest
 * first, using the loader itself as the comparator. The last list is kept in result, so a
 * restarted loader delivers it again without querying. The content observer registered in the
 * constructor forces a fresh load whenever the location cache changes, until onReset unregisters
 * it.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.ui.model.ProximateLocation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Loads the cached locations, nearest first, with their distance from a point; reloads when the
 * cache changes. Arguments: "latitude" and "longitude" (double), optional "category" (int),
 * "search_query" (String, matched against names and addresses) and
 * {@link AbstractLocationDetailsFragment#ARG_LOCATION_ID} (long). Delivers null if the cache
 * cannot be read.
 */
final class NearbyLocationsLoader extends AsyncTaskLoader<List<ProximateLocation>> implements
        Comparator<ProximateLocation> {

    /**
     * Feet in a meter.
     */
    private static final float FEET_PER_METER = 3.28084F;

    /**
     * The loader's arguments.
     */
    private final Bundle args;

    /**
     * Reloads when the cache changes.
     */
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    /**
     * The last result.
     */
    private List<ProximateLocation> result;

    /**
     * @param context a context.
     * @param args the arguments.
     */
    NearbyLocationsLoader(final Context context, final Bundle args) {
        super(context);
        this.args = args;
        // Registered with descendants included, so a change to any row beneath the location URI
        // triggers a reload.
        context.getContentResolver().registerContentObserver(
                LocationContract.getContentUri(context), true, observer);
    }

    @Override
    public List<ProximateLocation> loadInBackground() {
        final Uri uri = LocationContract.getContentUri(getContext());
        final Cursor cursor = getContext().getContentResolver().query(uri, new String[] {
            "json" //$NON-NLS-1$
        }, null, null, null);
        // A null cursor from the resolver is reported the same way as unreadable data.
        if (null == cursor) {
            return null;
        }
        final List<ProximateLocation> locations = new ArrayList<ProximateLocation>();
        // Holds the ids already added. A second row with the same id fails ids.add and is skipped,
        // so each location appears once.
        final Set<Long> ids = new HashSet<Long>();
        // Reused output array: distanceBetween writes the distance in meters into its first slot.
        final float[] meters = new float[1];
        try {
            while (cursor.moveToNext()) {
                final Location location =
                        new LocationJsonFactory().from(new JSONObject(cursor.getString(0)));
                if (matches(location) && ids.add(location.getId())) {
                    android.location.Location.distanceBetween(args.getDouble("latitude"), //$NON-NLS-1$
                            args.getDouble("longitude"), location.getLatitude(), //$NON-NLS-1$
                            location.getLongitude(), meters);
                    // Stored in feet, e.g. 1000 meters becomes 3280.84 feet.
                    locations.add(new ProximateLocation(location, meters[0] * FEET_PER_METER));
                }
            }
        } catch (final JSONException e) {
            // One malformed row discards the whole list, and the finally block still closes the
            // cursor.
            return null;
        } finally {
            cursor.close();
        }
        Collections.sort(locations, this);
        return locations;
    }

    /**
     * @param location a location.
     * @return whether it is the location, is in the category and matches the search query of
     *         the arguments.
     */
    private boolean matches(final Location location) {
        // When a location id is given, every other location is rejected before the other filters
        // run.
        if (args.containsKey(AbstractLocationDetailsFragment.ARG_LOCATION_ID)
                && args.getLong(AbstractLocationDetailsFragment.ARG_LOCATION_ID) != location
                        .getId()) {
            return false;
        }
        // Without a category argument every location passes. With one, the location needs that id
        // among its categories, so a location with no categories fails.
        boolean inCategory = !args.containsKey("category"); //$NON-NLS-1$
        for (final int category : location.getCategoryIds()) {
            inCategory |= args.getInt("category") == category; //$NON-NLS-1$
        }
        final String query = args.getString("search_query"); //$NON-NLS-1$
        // Without a query everything passes. Otherwise a case-insensitive substring of any
        // non-null name, merchant name, street address or locality is enough, e.g. the query
        // "main" matches "12 Main St". Once found is true, the short-circuit skips the remaining
        // texts.
        boolean found = null == query;
        for (final String text : new String[] { location.getName(), location.getMerchantName(),
                location.getStreetAddress(), location.getLocality() }) {
            found = found || null != text
                    && text.toLowerCase(Locale.US).contains(query.toLowerCase(Locale.US));
        }
        return inCategory && found;
    }

    @Override
    public int compare(final ProximateLocation a, final ProximateLocation b) {
        // Ascending distance, e.g. 500 feet sorts before 1200 feet.
        return Float.compare(a.distance, b.distance);
    }

    @Override
    public void deliverResult(final List<ProximateLocation> data) {
        // Kept even while stopped, so onStartLoading can deliver it later without reloading.
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        // If there is no result yet, or the last one was null after a failure, a new background
        // load starts.
        if (null == result) {
            forceLoad();
        } else {
            deliverResult(result);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        getContext().getContentResolver().unregisterContentObserver(observer);
        // Dropping the kept list makes the next start load from scratch.
        result = null;
    }
}
