package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' MarkerOptions, with its fields named as the code sets them.
 */
public final class MarkerOptions {

    /** The position. */
    public LatLng b;
    /** The title. */
    public String c_3;
    /** The snippet. */
    public String d;
    /** The icon. */
    public BitmapDescriptor e;
}
