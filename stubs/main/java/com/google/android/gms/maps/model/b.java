package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' BitmapDescriptorFactory (named {@code b} as the code calls
 * it).
 */
public final class b {

    private b() {
        throw new UnsupportedOperationException();
    }

    /** @return the default marker icon. */
    public static BitmapDescriptor a() {
        return new BitmapDescriptor();
    }
}
