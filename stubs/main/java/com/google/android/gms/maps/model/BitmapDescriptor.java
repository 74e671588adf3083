package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' BitmapDescriptor: a marker icon, never drawn.
 */
public final class BitmapDescriptor {
}
