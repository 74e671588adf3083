/*
 * Answers platform feature questions by comparing Build.VERSION.SDK_INT with fixed API levels.
 */
package com.meldelia.levelup.core.util;

import android.content.Context;
import android.os.Build;

/**
 * Checks of the platform version.
 */
public final class BuildVersion {

    private BuildVersion() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return true where {@code FLAG_SECURE} is honoured (Honeycomb and later).
     */
    public static boolean supportsSecureFlag() {
        // This delegates to isAtLeastHoneycomb, so it is true from API 11 and the two always
        // agree.
        return isAtLeastHoneycomb();
    }

    /**
     * @param context the context.
     * @return true if the platform can show the maps screen (Froyo and later).
     */
    public static boolean isSupported(final Context context) {
        // The result depends only on the API level, 8 or above; the context does not affect it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * @return true at API 11 or later.
     */
    public static boolean isAtLeastHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * @return true at API 12 (Honeycomb MR1) or later.
     */
    public static boolean hasHoneycomb() {
        // This is one level above isAtLeastHoneycomb: false on API 11, true from API 12.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * @return true where {@code AbsSeekBar.getThumb()} exists (API 16).
     */
    public static boolean supportsNativeThumb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
