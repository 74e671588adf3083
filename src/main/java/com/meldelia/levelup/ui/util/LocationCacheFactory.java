/*
 * Returns the content URI of the cache that nearby location pages go to, exactly as
 * CacheProvider.getCache gives it for the context.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;
import android.net.Uri;

import com.meldelia.levelup.core.storage.provider.CacheProvider;

/**
 * Gives the cache the nearby location pages go to.
 */
public final class LocationCacheFactory {

    /**
     * No instances.
     */
    private LocationCacheFactory() {
    }

    /**
     * @param context a context.
     * @return the content URI of the location cache.
     */
    public static Uri create(final Context context) {
        return CacheProvider.getCache(context);
    }
}
