/*
 * Binds a context and a cached-token retriever for the user's per-location credit requests; it
 * builds none itself, so callers use BaseRequestFactory's public context and accessTokenRetriever
 * fields.
 */
package com.meldelia.levelup.core.net.request.user;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.user.BaseRequestFactory;

/**
 * Context and token source of the user's per-location requests (credit).
 */
public final class LocationRequestFactory extends BaseRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source.
     */
    public LocationRequestFactory(final Context context,
            final AccessTokenCacheRetriever retriever) {
        super(context, retriever);
    }
}
