package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleMap: keeps the markers it is given and draws nothing.
 * Marker clicks are simulated with {@link #performInfoWindowClick(Marker)}.
 */
public final class GoogleMap {

    /** Called once the map is laid out. */
    public interface OnMapLoadedCallback {
        /** The map is laid out. */
        void onMapLoaded();
    }

    /** Called when a marker's info window is clicked. */
    public interface OnInfoWindowClickListener {
        /** @param marker the marker clicked. */
        void onInfoWindowClick(Marker marker);
    }

    /** The markers on the map. */
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    /** Whether the device's location is shown. */
    private boolean mMyLocationEnabled;
    /** The info window click listener, or null. */
    private OnInfoWindowClickListener mInfoWindowClickListener;

    /**
     * @param options the marker's options.
     * @return the marker added.
     */
    public Marker addMarker(final MarkerOptions options) {
        final Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /** @return a copy of the markers on the map. */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(mMarkers);
    }

    /** @param enabled whether the device's location is shown. */
    public void setMyLocationEnabled(final boolean enabled) {
        // This stub has no location permission check, unlike GoogleMap, which throws
        // SecurityException without one.
        mMyLocationEnabled = enabled;
    }

    /** @return whether the device's location is shown. */
    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /** @param callback called on the main thread once the map is laid out. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // Posted at once rather than after rendering, as GoogleMap does; a null callback throws
        // NullPointerException here, where GoogleMap takes null to unset it.
        new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }

    /** @param listener the info window click listener, may be null. */
    public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
        mInfoWindowClickListener = listener;
    }

    /** @param marker the marker whose info window the user clicks. */
    public void performInfoWindowClick(final Marker marker) {
        if (null != mInfoWindowClickListener) {
            mInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
