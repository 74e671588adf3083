package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Stand-in for Google Play services' Marker (named {@code i} as the code calls it); {@link #a}
 * stands for its delegate, whose {@code b(String)} sets the snippet.
 */
public final class i {

    /** The marker's delegate. */
    public final class Delegate {
        /** @param snippet the new snippet. */
        public void b(final String snippet) throws RemoteException {
            mSnippet = snippet;
        }
    }

    /** The delegate. */
    public final Delegate a = new Delegate();
    /** The position. */
    private final LatLng mPosition;
    /** The title. */
    private final String mTitle;
    /** The snippet. */
    String mSnippet;

    /**
     * @param options the marker's options.
     */
    public i(final MarkerOptions options) {
        mPosition = options.b;
        mTitle = options.c_3;
        mSnippet = options.d;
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
}
