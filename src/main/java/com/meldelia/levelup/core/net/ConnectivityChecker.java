/*
 * Reports whether the device currently has a connected network, using the platform
 * ConnectivityManager.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public final class ConnectivityChecker {

    /** The application context. */
    private final Context mContext;

    /**
     * @param context the context.
     */
    public ConnectivityChecker(final Context context) {
        // Holding only the application context keeps a long-lived checker from keeping the passed
        // context alive.
        mContext = context.getApplicationContext();
    }

    /**
     * @return true when a network is connected.
     */
    public boolean isConnected() {
        final ConnectivityManager manager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = null == manager ? null : manager.getActiveNetworkInfo();
        // Having no active network, or no manager, counts as not connected.
        return null != info && info.isConnected();
    }
}
