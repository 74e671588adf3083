package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleMap (named {@code c} as the code calls it): keeps the
 * markers it is given and draws nothing. {@link #a} stands for the map's delegate. Marker clicks
 * are simulated with {@link #performInfoWindowClick(i)}.
 */
public final class c {

    /** Called once the map is laid out (GoogleMap.OnMapLoadedCallback). */
    public interface OnMapLoadedCallback {
        /** The map is laid out. */
        void onMapLoaded();
    }

    /** Called when a marker's info window is clicked (GoogleMap.OnInfoWindowClickListener). */
    public interface OnInfoWindowClickListener {
        /** @param marker the marker clicked. */
        void onInfoWindowClick(i marker);
    }

    /** The map's delegate: {@code c(boolean)} sets my-location, {@code a(f)} the load callback. */
    public final class Delegate {
        /** @param enabled whether the device's location is shown. */
        public void c(final boolean enabled) throws RemoteException {
            mMyLocationEnabled = enabled;
        }

        /** @param callback called on the main thread once the map is laid out. */
        public void a(final f callback) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }

    /** The delegate. */
    public final Delegate a = new Delegate();
    /** The markers on the map. */
    private final List<i> mMarkers = new ArrayList<i>();
    /** Whether the device's location is shown. */
    boolean mMyLocationEnabled;
    /** The info window click listener, or null. */
    private OnInfoWindowClickListener mInfoWindowClickListener;

    /**
     * @param options the marker's options.
     * @return the marker added.
     */
    public i addMarker(final MarkerOptions options) {
        final i marker = new i(options);
        mMarkers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        mMarkers.clear();
    }

    /** @return a copy of the markers on the map. */
    public List<i> getMarkers() {
        return new ArrayList<i>(mMarkers);
    }

    /** @return whether the device's location is shown. */
    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /** @param listener the info window click listener, may be null. */
    public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
        mInfoWindowClickListener = listener;
    }

    /** @param marker the marker whose info window the user clicks. */
    public void performInfoWindowClick(final i marker) {
        if (null != mInfoWindowClickListener) {
            mInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
