/*
 * Converts a distance in feet to miles rounded to one decimal, then formats it with the mile
 * plural resource.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;

import com.meldelia.levelup.core.util.DistanceUnit;
import com.meldelia.levelup.ui.QuantityIds;

import java.text.DecimalFormat;

/**
 * Formats distances, given in feet, for display.
 */
public final class DistanceFormatter {

    /**
     * Feet in a mile.
     */
    private static final float FEET_PER_MILE = 5280F;

    /**
     * No instances.
     */
    private DistanceFormatter() {
    }

    /**
     * @param context a context.
     * @param feet the distance in feet.
     * @param unit the unit shown; {@link DistanceUnit#MILE} is the only one.
     * @return the distance in that unit with one decimal at most, e.g. "0.5 miles".
     */
    public static String format(final Context context, final float feet, final DistanceUnit unit) {
        // Scales to tenths before rounding, then divides back. For example, 2640 ft gives 0.5 mi,
        // then 5.0, rounded to 5, and back to 0.5; 7920 ft gives 1.5.
        final float miles = Math.round(feet / FEET_PER_MILE * 10F) / 10F;
        // Only exactly 1.0 selects the singular quantity; every other value, 0 included, uses the
        // plural. The "0.#" pattern drops a zero decimal, so 2.0 prints as "2".
        return context.getResources().getQuantityString(QuantityIds.levelup_mile,
                1F == miles ? 1 : 2, new DecimalFormat("0.#").format(miles)); //$NON-NLS-1$
    }
}
