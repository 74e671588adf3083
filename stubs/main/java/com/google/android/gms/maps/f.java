package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' map-loaded callback wrapper (named {@code f} as the code
 * calls it): runs the callback once the map is laid out.
 */
public final class f implements Runnable {

    /** The callback. */
    private final c.OnMapLoadedCallback mCallback;

    /**
     * @param map the map.
     * @param callback the callback.
     */
    public f(final c map, final c.OnMapLoadedCallback callback) {
        mCallback = callback;
    }

    @Override
    public void run() {
        mCallback.onMapLoaded();
    }
}
