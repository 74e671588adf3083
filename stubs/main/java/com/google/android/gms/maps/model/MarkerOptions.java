package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' MarkerOptions: the options of a new marker.
 */
public final class MarkerOptions {

    /** The position. */
    private LatLng mPosition;
    /** The title. */
    private String mTitle;
    /** The snippet. */
    private String mSnippet;
    /** The icon. */
    private BitmapDescriptor mIcon;

    /** Sets the position; returns these options. */
    public MarkerOptions position(final LatLng position) {
        mPosition = position;
        return this;
    }

    /** Sets the title; returns these options. */
    public MarkerOptions title(final String title) {
        mTitle = title;
        return this;
    }

    /** Sets the snippet; returns these options. */
    public MarkerOptions snippet(final String snippet) {
        mSnippet = snippet;
        return this;
    }

    /** Sets the icon; returns these options. */
    public MarkerOptions icon(final BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    /** @return the snippet. */
    public String getSnippet() {
        // Only the snippet can be read back, whereas Play services' MarkerOptions also has
        // getPosition, getTitle and getIcon.
        return mSnippet;
    }
}
