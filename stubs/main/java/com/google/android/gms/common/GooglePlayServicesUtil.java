package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil: reports the status it is set to,
 * {@link ConnectionResult#SUCCESS} by default.
 */
public final class GooglePlayServicesUtil {

    /** The status reported. */
    private static volatile int sStatus = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the status set, {@link ConnectionResult#SUCCESS} by default.
     */
    public static int isGooglePlayServicesAvailable(final Context context) {
        // The context is ignored: Play services checks the device, while this stub returns only
        // the status last set.
        return sStatus;
    }

    /**
     * Test hook.
     *
     * @param status the status to report, a {@link ConnectionResult} code.
     */
    public static void setStatus(final int status) {
        sStatus = status;
    }
}
