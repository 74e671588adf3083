/*
 * Holds the context and token source shared by the net.user request factories as public final
 * fields, so subclasses and callers read them directly. A null token source marks anonymous
 * factories. The constructor stores both exactly as given, without checks.
 */
package com.meldelia.levelup.core.net.user;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenRetriever;

/**
 * Base of the request factories: the context requests are built with and their token source.
 */
public class BaseRequestFactory {

    /** The context requests are built with. */
    public final Context context;

    /** The token source of authenticated requests; null for anonymous ones. */
    public final AccessTokenRetriever accessTokenRetriever;

    /**
     * @param context the context.
     * @param accessTokenRetriever the token source, may be null.
     */
    public BaseRequestFactory(final Context context,
            final AccessTokenRetriever accessTokenRetriever) {
        this.context = context;
        this.accessTokenRetriever = accessTokenRetriever;
    }
}
