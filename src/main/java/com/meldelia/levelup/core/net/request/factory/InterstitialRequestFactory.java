/*
 * Binds a context and a cached-token retriever for order interstitial requests; it declares no
 * request methods, so callers use the inherited context and token source.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * Context and token source of order interstitial requests.
 */
public final class InterstitialRequestFactory extends AbstractRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source.
     */
    public InterstitialRequestFactory(final Context context, final AccessTokenCacheRetriever retriever) {
        super(context, retriever);
    }
}
