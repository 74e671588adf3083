/*
 * Names the content URI that the location-list workers cache into; it is the URI LocationContract
 * gives, so the two never differ.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.net.Uri;

/**
 * The cache of the location-list workers.
 */
public final class CacheProvider {

    private CacheProvider() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI the locations are cached under (that of {@link LocationContract}).
     */
    public static Uri getCache(final Context context) {
        return LocationContract.getContentUri(context);
    }
}
