/*
 * Gives the content URI of the users table through LevelUpProvider.getContentUri.
 * UserCacheProvider hands out the same URI, and the name must be in DatabaseHelper.TABLES.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Contract of the cached user: one row, column {@code json}.
 */
public final class UserProviderContract {

    private UserProviderContract() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI of the "users" table.
     */
    public static Uri getUri(final Context context) {
        return LevelUpProvider.getContentUri(context, "users"); //$NON-NLS-1$
    }
}
