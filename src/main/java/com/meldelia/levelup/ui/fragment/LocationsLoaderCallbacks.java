/*
 * Reads every cached location as JSON from the location content provider, turns each row into a
 * Location with LocationJsonFactory and hands the full list to the fragment. The loader ID is not
 * checked, and a reset leaves the last list in place.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.storage.provider.LocationContract;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Hands the cached locations to an {@link AbstractUserInfoFavoriteLocationFragment}.
 */
final class LocationsLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment.
     */
    private final AbstractUserInfoFavoriteLocationFragment fragment;

    /**
     * @param fragment the fragment.
     */
    LocationsLoaderCallbacks(final AbstractUserInfoFavoriteLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        return new CursorLoader(fragment.getActivity(),
                LocationContract.getContentUri(fragment.getActivity()), new String[] {
                    "json" //$NON-NLS-1$
                }, null, null, null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        // A null cursor or a finishing activity leaves the fragment's list unchanged. An empty
        // cursor still sends an empty list.
        if (fragment.getActivity().isFinishing() || null == data) {
            return;
        }
        final ArrayList<Location> locations = new ArrayList<Location>(data.getCount());
        final LocationJsonFactory factory = new LocationJsonFactory();
        try {
            // Rewinding to -1 reads from the first row even when the same cursor is delivered
            // again after an earlier pass.
            for (data.moveToPosition(-1); data.moveToNext();) {
                locations.add(factory.from(new JSONObject(data.getString(0))));
            }
        } catch (final JSONException e) {
            // One malformed row fails the whole load instead of being skipped.
            throw new IllegalStateException(e);
        }
        fragment.setLocations(locations);
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // The fragment keeps its list.
    }
}
