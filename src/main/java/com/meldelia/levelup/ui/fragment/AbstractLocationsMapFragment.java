/*
 * Places markers, up to a number the subclass sets, for the locations loaded around the list
 * fragment's coordinates. It keeps two maps, location id to marker and marker to location, so a
 * reloaded location reuses its marker and a clicked info window leads back to its location. The
 * map's view is placed beneath the fragment's own layout, and listeners and subclass setup run
 * once the activity exists. Destroying the view empties both maps and calls resetState.
 * loadLocations and selectMarker are static entry points that take the fragment.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.util.IdGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map of the cached locations nearest the point of the activity's location list, with a marker
 * for each, up to {@link #getMaxLocations()}. Its view holds the map and an overlay text.
 */
public abstract class AbstractLocationsMapFragment extends SupportMapFragment {

    /**
     * The id of the locations loader.
     */
    static final int LOADER_ID = IdGenerator.nextId();

    /**
     * The markers by location id.
     */
    private final Map<Long, Marker> markers = new HashMap<Long, Marker>();

    /**
     * The locations by marker.
     */
    private final Map<Marker, ProximateLocation> locations = new HashMap<Marker, ProximateLocation>();

    /**
     * @return the most locations placed on the map.
     */
    public abstract int getMaxLocations();

    /**
     * @param location a location.
     * @return the options of its new marker.
     */
    protected abstract MarkerOptions createMarkerOptions(ProximateLocation location);

    /**
     * Called when the markers are discarded.
     */
    protected abstract void resetState();

    /**
     * Called when the info window of a location's marker is clicked.
     *
     * @param location the location.
     */
    protected abstract void onLocationSelected(ProximateLocation location);

    /**
     * Sets up the map once it exists.
     *
     * @param map the map.
     */
    protected abstract void setUpMap(GoogleMap map);

    /**
     * Refreshes the marker of a location loaded again.
     *
     * @param marker the marker.
     * @param location the location.
     */
    protected abstract void updateMarker(Marker marker, ProximateLocation location);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup) inflater.inflate(
                LayoutIds.levelup_fragment_locations_map, container, false);
        // The map view goes in at index 0 so the layout's own children, such as the overlay text,
        // draw over it.
        view.addView(super.onCreateView(inflater, view, savedInstanceState), 0);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The info-window listener is set before the subclass's setUpMap, which may configure the
        // map further.
        getMap().setOnInfoWindowClickListener(new MarkerClickListener(this));
        setUpMap(getMap());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The markers belonged to the destroyed map, so both lookups are emptied and the subclass
        // drops its own state; a new view starts with no markers.
        markers.clear();
        locations.clear();
        resetState();
    }

    /**
     * Loads the locations nearest the point of the activity's location list, once it is known.
     *
     * @param fragment the fragment.
     */
    static void loadLocations(final AbstractLocationsMapFragment fragment) {
        final AbstractNearbyLocationsListFragment list =
                (AbstractNearbyLocationsListFragment) fragment.getFragmentManager()
                        .findFragmentByTag(AbstractNearbyLocationsListFragment.class.getName());
        // Nothing loads until the list fragment exists and has both coordinates.
        if (null != list && null != list.latitude && null != list.longitude) {
            final Bundle args = new Bundle(2);
            args.putDouble("latitude", list.latitude); //$NON-NLS-1$
            args.putDouble("longitude", list.longitude); //$NON-NLS-1$
            // restartLoader drops any load already running, so the newest coordinates win; they
            // are passed under the latitude and longitude keys.
            fragment.getLoaderManager().restartLoader(LOADER_ID, args,
                    new MapLoaderCallbacks(fragment));
        }
    }

    /**
     * @param fragment the fragment.
     * @param marker the marker whose info window was clicked.
     */
    static void selectMarker(final AbstractLocationsMapFragment fragment, final Marker marker) {
        final ProximateLocation location = fragment.locations.get(marker);
        // A marker that onLocationsLoaded did not place, or one from before the view was
        // destroyed, maps to null and is ignored.
        if (null != location) {
            fragment.onLocationSelected(location);
        }
    }

    /**
     * Places a marker for each location, up to {@link #getMaxLocations()}.
     *
     * @param list the locations, nearest first.
     */
    protected void onLocationsLoaded(final List<ProximateLocation> list) {
        // The bound is the smaller of the limit and the list size. For example, with a limit of
        // 20, 5 locations give 5 markers, and 50 locations give markers for the first 20.
        for (int k = 0; k < Math.min(getMaxLocations(), list.size()); k++) {
            final ProximateLocation location = list.get(k);
            Marker marker = markers.get(location.location.getId());
            // A location already on the map keeps its marker, refreshed through updateMarker,
            // instead of getting a duplicate. Markers for locations missing from a later list stay
            // on the map.
            if (null == marker) {
                marker = getMap().addMarker(createMarkerOptions(location));
                markers.put(location.location.getId(), marker);
            } else {
                updateMarker(marker, location);
            }
            // The lookup always points at the latest location object, so a click reports current
            // data.
            locations.put(marker, location);
        }
    }
}
