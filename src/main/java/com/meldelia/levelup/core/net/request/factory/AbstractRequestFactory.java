/*
 * Common base for this package's request factories. It only forwards the context and the optional
 * token retriever to BaseRequestFactory.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenRetriever;
import com.meldelia.levelup.core.net.user.BaseRequestFactory;

/**
 * Base of the request factories of this package.
 */
public abstract class AbstractRequestFactory extends BaseRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source, may be null.
     */
    protected AbstractRequestFactory(final Context context, final AccessTokenRetriever retriever) {
        super(context, retriever);
    }
}
