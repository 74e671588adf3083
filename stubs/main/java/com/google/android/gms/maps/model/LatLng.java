package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' LatLng: a position.
 */
public final class LatLng {

    /** Latitude and longitude in degrees. */
    public final double latitude, longitude;

    /**
     * @param latitude the latitude.
     * @param longitude the longitude.
     */
    public LatLng(final double latitude, final double longitude) {
        // Stored as given, whereas Play services' LatLng clamps latitude to ±90 and wraps
        // longitude into [-180, 180).
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
