/*
 * Reports from Build.VERSION.SDK_INT whether the platform is at API 11 or later. isSupported is
 * true from that level and false below it, and it needs no context.
 */
package com.meldelia.levelup.core.util;

import android.os.Build;

/**
 * Platform capability checks.
 */
public final class PlatformUtils {

    private PlatformUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return true where an activity started from a deep link can rebuild its task stack
     * (Honeycomb and later); before that the launcher is started first.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
