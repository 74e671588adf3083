/*
 * Binds a context to a new cached-token retriever made inside the constructor, so callers need
 * only a context to get a token source.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * Context and token source of a location's web-link requests; reads the cached token.
 */
public final class WebLinkRequestFactory extends AbstractRequestFactory {

    /**
     * @param context the context.
     */
    public WebLinkRequestFactory(final Context context) {
        super(context, new AccessTokenCacheRetriever());
    }
}
