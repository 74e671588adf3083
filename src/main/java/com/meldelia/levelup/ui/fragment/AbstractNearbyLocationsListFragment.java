/*
 * Base for lists of the locations near a point. Subclasses create the item click listener and the
 * loader callbacks during onCreate. setLocation then stores the point and restarts the nearby
 * loader with the fragment's arguments plus the latitude and longitude. Until both coordinates are
 * set, loadLocations and refreshList do nothing. onLocationsLoaded, onLoadError and
 * onLoadingComplete are the hooks for results, and they toggle the content, the empty view and the
 * paging footer; lastPageLoaded decides whether the footer stays.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.model.ProximateLocation;

import java.util.List;

/**
 * Base of the fragments that list the cached locations nearest a point, once the point is known
 * ({@link #setLocation(double, double)}).
 */
public abstract class AbstractNearbyLocationsListFragment extends AbstractContentFragment {

    /**
     * The list's loading footer.
     */
    protected View footerView;

    /**
     * Set once the last page of locations has come, when no next page is left.
     */
    public boolean lastPageLoaded;

    /**
     * Told of clicks on the list; made by {@link #createItemClickListener()}.
     */
    protected AdapterView.OnItemClickListener itemClickListener;

    /**
     * Loads the locations; made by {@link #createLoaderCallbacks()}.
     */
    protected NearbyLoaderCallbacks listLoaderCallbacks;

    /**
     * The point the locations are near, or null while unknown.
     */
    protected Double latitude;

    /**
     * The point the locations are near, or null while unknown.
     */
    protected Double longitude;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factories run here, before any view exists, so listLoaderCallbacks is set once the
        // fragment is created; setLocation is expected to run after that, because the loader needs
        // these callbacks.
        createItemClickListener();
        createLoaderCallbacks();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_locations_list, container, false);
    }

    /**
     * Shows the loaded locations.
     *
     * @param locations the locations, nearest first.
     */
    public abstract void onLocationsLoaded(List<ProximateLocation> locations);

    /**
     * Sets {@link #itemClickListener}.
     */
    protected abstract void createItemClickListener();

    /**
     * Sets {@link #listLoaderCallbacks}.
     */
    protected abstract void createLoaderCallbacks();

    /**
     * @param shown whether the loaded locations are shown, false when there are none.
     */
    public abstract void setListShown(boolean shown);

    /**
     * Sets the point the locations are near and loads them.
     *
     * @param newLatitude the latitude.
     * @param newLongitude the longitude.
     */
    public final void setLocation(final double newLatitude, final double newLongitude) {
        // The fields are boxed Doubles so that null can mean "not yet known", since 0.0 is a real
        // coordinate.
        latitude = newLatitude;
        longitude = newLongitude;
        loadLocations();
    }

    /**
     * Loads the locations near the point, once it is known; the fragment's arguments go to the
     * loader too.
     */
    protected void loadLocations() {
        if (null != latitude && null != longitude) {
            // The arguments are copied so that adding the coordinates never alters the fragment's
            // own arguments bundle; a fragment without arguments starts from an empty bundle.
            final Bundle args = null == getArguments() ? new Bundle() : new Bundle(getArguments());
            args.putDouble("latitude", latitude); //$NON-NLS-1$
            args.putDouble("longitude", longitude); //$NON-NLS-1$
            // restartLoader is used rather than initLoader, so a new point drops the earlier
            // results and loads afresh under the same id.
            getLoaderManager().restartLoader(NearbyLoaderCallbacks.LOADER_ID, args,
                    listLoaderCallbacks);
        }
    }

    /**
     * Loads the locations again, as after a new page.
     */
    public void refreshList() {
        // This does nothing while the point is still unknown, as for loadLocations.
        loadLocations();
    }

    /**
     * @param shown whether the "no locations" view shows.
     */
    public void setEmptyShown(final boolean shown) {
        getView().findViewById(android.R.id.empty).setVisibility(
                shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows that the locations could not be loaded.
     *
     * @param errorCode why.
     */
    public void onLoadError(final int errorCode) {
        // Both the empty view and the content are shown, so the user sees the "no locations" state
        // instead of a progress indicator.
        setEmptyShown(true);
        setContentShown(true);
    }

    /**
     * Called after the locations were loaded and shown; the loading footer goes after the last
     * page.
     */
    public void onLoadingComplete() {
        // The footer is removed only once the last page has loaded; before that it stays to show
        // that more pages are coming.
        setContentShown(true);
        if (lastPageLoaded) {
            ((ListView) getView().findViewById(android.R.id.list)).removeFooterView(footerView);
        }
    }
}
