package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: the status codes.
 */
public final class ConnectionResult {

    /** Play services are available. */
    public static final int SUCCESS = 0;
    /** Play services are missing. */
    public static final int SERVICE_MISSING = 1;

    /**
     * Not instantiable here, unlike Play services' ConnectionResult.
     */
    private ConnectionResult() {
        throw new UnsupportedOperationException();
    }
}
