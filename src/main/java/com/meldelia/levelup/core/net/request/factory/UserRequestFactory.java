/*
 * Binds a context and a cached-token retriever for the user's order feedback requests; it has no
 * request methods, so callers read the inherited context and token source.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * Context and token source of the user's order requests (feedback).
 */
public final class UserRequestFactory extends AbstractRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source.
     */
    public UserRequestFactory(final Context context, final AccessTokenCacheRetriever retriever) {
        super(context, retriever);
    }
}
