/*
 * Reuses the nearby-locations list machinery to show the details of one location. The content is
 * hidden when the view is created, and the device-location loader starts once the activity exists.
 * Loaded locations go into a LocationDetailsAdapter that is created on first delivery. Item clicks
 * are switched off, and showing or hiding the list is mapped onto the empty view.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.meldelia.levelup.ui.adapter.LocationDetailsAdapter;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.util.IdGenerator;

import java.util.List;

/**
 * Shows the cached location of {@link #ARG_LOCATION_ID}: name, address lines, phone, hours and
 * its distance from the device, once the device's location is known.
 */
public abstract class AbstractLocationDetailsFragment extends AbstractNearbyLocationsListFragment {

    /**
     * Long argument: the id of the location shown.
     */
    public static final String ARG_LOCATION_ID = AbstractLocationDetailsFragment.class.getName()
            + ".arg.LONG_LOCATION_ID"; //$NON-NLS-1$

    /**
     * The id of the device location loader.
     */
    static final int FIX_LOADER_ID = IdGenerator.nextId();

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentShown(false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with this id instead of starting a new one.
        getLoaderManager().initLoader(FIX_LOADER_ID, null, new LocationFixCallbacks(this));
    }

    @Override
    public final void onLocationsLoaded(final List<ProximateLocation> locations) {
        final ListView listView = (ListView) getView().findViewById(android.R.id.list);
        // The adapter is created only once; later deliveries replace its items.
        if (null == listView.getAdapter()) {
            listView.setAdapter(new LocationDetailsAdapter());
        }
        ((LocationDetailsAdapter) listView.getAdapter()).setItems(locations);
    }

    /**
     * Left empty, so this class never sets itemClickListener, and the loader callbacks receive
     * whatever value it already holds.
     */
    @Override
    protected final void createItemClickListener() {
        // The details are not clickable.
    }

    @Override
    protected final void createLoaderCallbacks() {
        listLoaderCallbacks = new NearbyLoaderCallbacks(this, itemClickListener);
    }

    @Override
    public final void setListShown(final boolean shown) {
        // Showing the list hides the empty view, and hiding the list shows it.
        setEmptyShown(!shown);
    }
}
