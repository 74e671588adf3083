/*
 * Turns the first finished read of the location cache into one first-page request for an
 * AbstractLocationListActivity. LocationLoaderCallbacks starts this loader once a location fix
 * arrives. The cursor's rows are never read; only the fact that a load finished matters. After the
 * first delivery the requested flag stays set, so later reloads of the same cursor start nothing.
 */
package com.meldelia.levelup.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.storage.provider.LocationContract;

/**
 * Watches the location cache of an {@link AbstractLocationListActivity} and, once it is read,
 * requests the first page of locations.
 */
final class ListLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The activity.
     */
    private final AbstractLocationListActivity activity;

    /**
     * Whether the first page was requested.
     */
    private boolean requested;

    /**
     * @param activity the activity.
     */
    ListLoaderCallbacks(final AbstractLocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // These callbacks serve only the list loader id, and any other id fails at once.
        if (AbstractLocationListActivity.listLoaderId != id) {
            throw new AssertionError();
        }
        return new CursorLoader(activity, LocationContract.getContentUri(activity), new String[] {
            "id" //$NON-NLS-1$
        }, null, null, null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (AbstractLocationListActivity.listLoaderId != loader.getId()) {
            throw new AssertionError();
        }
        // The flag is set before the factory is asked, so no later delivery asks again, even when
        // the factory returns null.
        if (!requested && !activity.isFinishing()) {
            requested = true;
            final AbstractRequest request =
                    activity.createLocationRequestFactory(activity).createFirstPageRequest();
            if (null != request) {
                activity.startRequest(request);
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (AbstractLocationListActivity.listLoaderId != loader.getId()) {
            throw new AssertionError();
        }
    }
}
