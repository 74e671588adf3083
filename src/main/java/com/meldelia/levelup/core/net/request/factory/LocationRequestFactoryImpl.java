/*
 * Gives the location list factory a cached-token retriever and a caller-supplied HTTP factory
 * through the protected constructor, so the first page and the next pages use the same cached
 * token.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpRequestFactory;

/**
 * The all-locations factory: pages carry the cached token.
 */
public final class LocationRequestFactoryImpl extends LocationRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source.
     * @param httpRequestFactory builds the next-page requests.
     */
    public LocationRequestFactoryImpl(final Context context,
            final AccessTokenCacheRetriever retriever,
            final HttpRequestFactory httpRequestFactory) {
        super(context, retriever, httpRequestFactory);
    }
}
