/*
 * Gives the content URI of the cached categories table by asking LevelUpProvider for its
 * "categories" path, the name DatabaseHelper creates the table under.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Contract of the cached categories: columns {@code id} and {@code name}.
 */
public final class CategoryContract {

    private CategoryContract() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI of the "categories" table.
     */
    public static Uri getContentUri(final Context context) {
        return LevelUpProvider.getContentUri(context, "categories"); //$NON-NLS-1$
    }
}
