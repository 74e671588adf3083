/*
 * Shows LevelUp merchant locations on a Google map, with one default marker per location that
 * carries the merchant name and a distance snippet. An overlay text reports how many places were
 * loaded, or says that none are nearby. The overrides build and refresh markers, open the full
 * details screen for a selected location and cap the locations at 100. setUpMap enables the
 * my-location layer and registers a MapLoadedListener for the map.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.meldelia.levelup.core.util.DistanceUnit;
import com.meldelia.levelup.core.util.NullUtils;
import com.meldelia.levelup.ui.AnimationIds;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.QuantityIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.activity.LocationFullDetailsActivity;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.util.DistanceFormatter;

import java.util.List;

/**
 * {@link AbstractLocationsMapFragment} implementation that displays LevelUp merchant locations on a
 * map.
 */
public final class LevelUpLocationsMapFragment extends AbstractLocationsMapFragment {

    /**
     * Overlay text currently displayed on the map.
     */
    private CharSequence overlayText;

    /**
     * Create a new instance of {@link LevelUpLocationsMapFragment}.
     *
     * @return the fragment instance.
     */
    public static LevelUpLocationsMapFragment newInstance() {
        return new LevelUpLocationsMapFragment();
    }

    @Override
    public int getMaxLocations() {
        // At most 100 locations are requested for the map.
        return 100;
    }

    @Override
    protected MarkerOptions createMarkerOptions(final ProximateLocation location) {
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(
                location.location.getLatitude(),
                location.location.getLongitude()));
        markerOptions.title(location.location.getMerchantName());
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        // The snippet uses the same distance text that updateMarker refreshes later.
        markerOptions.snippet(getDistanceText(location));

        return markerOptions;
    }

    @Override
    protected void resetState() {
        // nothing to do.
    }

    @Override
    protected void onLocationSelected(final ProximateLocation location) {
        LocationFullDetailsActivity.launch(NullUtils.ensure(getActivity()),
                location.location);
    }

    @Override
    protected final void onLocationsLoaded(final List<ProximateLocation> locations) {
        super.onLocationsLoaded(locations);

        final int locationsSize = locations.size();

        // An empty result shows the "none nearby" text instead of a count.
        if (locationsSize == 0) {
            setOverlayText(NullUtils.ensure(getText(StringResourceIds.levelup_locations_list_none_nearby)));
        } else {
            // For 3 locations, the format gets the number 3 and the quantity text that the place
            // plural resource picks for 3.
            setOverlayText(NullUtils.ensure(getString(
                    StringResourceIds.levelup_locations_map_showing_places_count_format,
                    locationsSize,
                    getResources().getQuantityText(QuantityIds.levelup_place, locationsSize))));
        }
    }

    @Override
    protected void setUpMap(final GoogleMap map) {
        map.setMyLocationEnabled(true);
        map.setOnMapLoadedCallback(new MapLoadedListener(this, map));
    }

    /**
     * Set the overlay text, if it is changing.
     *
     * @param text the overlay text.
     */
    private void setOverlayText(final CharSequence text) {
        // An unchanged text is neither set again nor animated, so repeated loads with the same
        // count do not replay the reveal animation.
        if (!text.equals(overlayText)) {
            final TextView overlay = (TextView) getView()
                    .findViewById(IdRes.levelup_locations_map_overlay);
            overlay.setText(text);

            // The text is stored before the animation starts, so the next call compares against
            // it.
            overlayText = text;
            overlay.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    AnimationIds.levelup_locations_map_overlay_reveal));
        }
    }

    @Override
    protected void updateMarker(final Marker marker, final ProximateLocation location) {
        // Only the snippet changes; the marker keeps its position and title.
        marker.setSnippet(getDistanceText(location));
    }

    /**
     * Get the distance text for {@code location}.
     *
     * @param location the location.
     * @return the "right here" text if the location is within 50 of the user, otherwise the
     *         distance to that location formatted in miles.
     */
    private String getDistanceText(final ProximateLocation location) {
        final String distanceText;
        // A distance of exactly 50 still counts as "right here", while 50.5 is formatted in miles
        // by DistanceFormatter.
        if (50.0F >= location.distance) {
            distanceText = NullUtils.ensure(getString(StringResourceIds.levelup_locations_map_place_right_here));
        } else {
            distanceText = DistanceFormatter.format(NullUtils.ensure(getActivity()),
                    location.distance, DistanceUnit.MILE);
        }

        return distanceText;
    }
}
