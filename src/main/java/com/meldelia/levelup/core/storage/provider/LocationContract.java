/*
 * Gives the content URI of the locations table, built by LevelUpProvider.getContentUri. The name
 * must be in DatabaseHelper.TABLES, or every provider call on this URI throws
 * IllegalArgumentException.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Contract of the cached locations: columns {@code id} (location id) and {@code json}.
 */
public final class LocationContract {

    private LocationContract() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI of the "locations" table.
     */
    public static Uri getContentUri(final Context context) {
        return LevelUpProvider.getContentUri(context, "locations"); //$NON-NLS-1$
    }
}
