/*
 * Maps the display's densityDpi to the name of a density bucket by testing it against the
 * platform's density constants in ascending order.
 */
package com.meldelia.levelup.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The device's screen density bucket.
 */
public final class DeviceDensity {

    private DeviceDensity() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the density bucket name: ldpi, mdpi, hdpi, xhdpi or xxhdpi.
     */
    public static String getDensityName(final Context context) {
        final int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each check is an upper bound, so a value between buckets takes the higher name: 213
        // gives hdpi, 240 gives hdpi, 320 gives xhdpi, and anything above 320 gives xxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi"; //$NON-NLS-1$
        }
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi"; //$NON-NLS-1$
        }
        if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi"; //$NON-NLS-1$
        }
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi"; //$NON-NLS-1$
        }
        return "xxhdpi"; //$NON-NLS-1$
    }
}
