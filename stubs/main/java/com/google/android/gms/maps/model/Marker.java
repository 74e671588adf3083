package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' Marker: keeps its snippet, and is never drawn.
 */
public final class Marker {

    /** The snippet. */
    private String mSnippet;

    /**
     * @param options the marker's options.
     */
    public Marker(final MarkerOptions options) {
        // Keeps only the snippet, while Play services' Marker keeps all the options.
        mSnippet = options.getSnippet();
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
