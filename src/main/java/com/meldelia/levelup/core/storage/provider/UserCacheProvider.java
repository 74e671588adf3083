/*
 * Points the user-fetch cache at the users table. getCache returns the very URI of
 * UserProviderContract.getUri, so reads and writes through either class reach the same rows.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.net.Uri;

/**
 * The cache of the user-fetch workers.
 */
public final class UserCacheProvider {

    private UserCacheProvider() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI the user is cached under (that of {@link UserProviderContract}).
     */
    public static Uri getCache(final Context context) {
        return UserProviderContract.getUri(context);
    }
}
