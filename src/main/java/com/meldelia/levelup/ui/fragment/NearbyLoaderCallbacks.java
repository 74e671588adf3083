/*
 * Connects a fragment to a NearbyLocationsLoader built from the loader arguments, and routes each
 * delivered list back to that fragment. A null list reaches the fragment as an error code. A real
 * list reaches it as the locations, followed by list visibility and a completion call. A caller
 * sets reloadRequested before restarting the loader, so that the next finished load scrolls the
 * list to its top.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.util.IdGenerator;

import java.util.List;

/**
 * Loads the nearby locations of an {@link AbstractNearbyLocationsListFragment} (see
 * {@link NearbyLocationsLoader} for the arguments) and hands them to it.
 */
final class NearbyLoaderCallbacks implements
        LoaderManager.LoaderCallbacks<List<ProximateLocation>> {

    /**
     * The loader id.
     */
    static final int LOADER_ID = IdGenerator.nextId();

    /**
     * The error code given when the cached locations cannot be read.
     */
    static final int ERROR_CACHE_UNREADABLE = 1;

    /**
     * Set when the list is to go back to its top after the next load (a new category).
     */
    boolean reloadRequested;

    /**
     * The fragment.
     */
    private final AbstractNearbyLocationsListFragment fragment;

    /**
     * @param fragment the fragment.
     * @param itemClickListener the fragment's click listener, which must exist already; the
     *        fragment sets it on its list.
     */
    NearbyLoaderCallbacks(final AbstractNearbyLocationsListFragment fragment,
            final AdapterView.OnItemClickListener itemClickListener) {
        this.fragment = fragment;
    }

    @Override
    public Loader<List<ProximateLocation>> onCreateLoader(final int id, final Bundle args) {
        // Only the one loader id is served, and any other id fails at once as a programming error.
        if (LOADER_ID != id) {
            throw new AssertionError();
        }
        return new NearbyLocationsLoader(fragment.getActivity(), args);
    }

    @Override
    public void onLoadFinished(final Loader<List<ProximateLocation>> loader,
            final List<ProximateLocation> data) {
        if (LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
        // Nothing is handed on once the activity is going away.
        if (fragment.getActivity().isFinishing()) {
            return;
        }
        // A null list is the loader's signal that the cache could not be read, which is different
        // from an empty result.
        if (null == data) {
            fragment.onLoadError(ERROR_CACHE_UNREADABLE);
            return;
        }
        fragment.onLocationsLoaded(data);
        if (reloadRequested) {
            // The flag is cleared before scrolling, so the jump to the top happens only after the
            // first load that follows a request. The fragment must still have a view here.
            reloadRequested = false;
            ((ListView) fragment.getView().findViewById(android.R.id.list)).setSelection(0);
        }
        // An empty result leaves the list hidden, e.g. a search with no match calls
        // setListShown(false).
        fragment.setListShown(!data.isEmpty());
        fragment.onLoadingComplete();
    }

    @Override
    public void onLoaderReset(final Loader<List<ProximateLocation>> loader) {
        if (LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
    }
}
