package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' Marker: a position, a title and a snippet.
 */
public final class Marker {

    /** The position. */
    private final LatLng mPosition;
    /** The title. */
    private final String mTitle;
    /** The snippet. */
    private String mSnippet;

    /**
     * @param options the marker's options.
     */
    public Marker(final MarkerOptions options) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
    }

    /** @return the position. */
    public LatLng getPosition() {
        return mPosition;
    }

    /** @return the title. */
    public String getTitle() {
        return mTitle;
    }

    /** @return the snippet. */
    public String getSnippet() {
        return mSnippet;
    }

    /** @param snippet the new snippet. */
    public void setSnippet(final String snippet) {
        mSnippet = snippet;
    }
}
