/*
 * Lets location factories be built from just a context and a token source by supplying a fresh
 * HTTP request factory for the next-page requests; subclasses add the device-state conditions.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenRetriever;
import com.meldelia.levelup.core.net.HttpRequestFactory;

/**
 * A location factory whose pages depend on the device's state (connectivity, position).
 */
public abstract class PagingRequestFactory extends LocationRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source, may be null.
     */
    protected PagingRequestFactory(final Context context, final AccessTokenRetriever retriever) {
        super(context, retriever, new HttpRequestFactory(context));
    }
}
