package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' BitmapDescriptorFactory.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
        throw new UnsupportedOperationException();
    }

    /** @return the default marker icon. */
    public static BitmapDescriptor defaultMarker() {
        // Works before any map exists, unlike Play services, which needs maps initialized first.
        return new BitmapDescriptor();
    }
}
