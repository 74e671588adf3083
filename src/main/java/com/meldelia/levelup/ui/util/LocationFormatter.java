/*
 * Joins a Location's name, street address and locality into one comma-separated line, skipping
 * parts that are null or empty. format returns the same string typed as a CharSequence.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.meldelia.levelup.core.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats a {@link Location} into one line: its name, street address and locality.
 */
public final class LocationFormatter {

    /**
     * No instances.
     */
    private LocationFormatter() {
    }

    /**
     * @param location the location.
     * @param context a context.
     * @return its non-empty name, street address and locality joined by commas; empty if it has
     *         none.
     */
    public static String formatLocation(final Location location, final Context context) {
        final List<String> parts = new ArrayList<String>();
        for (final String part : new String[] { location.getName(), location.getStreetAddress(),
                location.getLocality() }) {
            // TextUtils.isEmpty covers both null and "". For example, name "Cafe", a null address
            // and locality "Town" give "Cafe, Town".
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        // With no parts left, the join gives an empty string.
        return TextUtils.join(", ", parts); //$NON-NLS-1$
    }

    /**
     * The same as {@link #formatLocation(Location, Context)}.
     *
     * @param location the location.
     * @param context a context.
     * @return the formatted location.
     */
    public static CharSequence format(final Location location, final Context context) {
        return formatLocation(location, context);
    }
}
