package com.meldelia.levelup.core.net.user;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenRetriever;

/**
 * Factory for requests which use an access token.
 */
public final class UserRequestWithToken extends BaseRequestFactory {

    /**
     * Creates an instance of this request factory.
     * 
     * @param context the Context to use.
     * @param accessTokenRetriever the access token retriever to use.
     */
    public UserRequestWithToken(final Context context,
            final AccessTokenRetriever accessTokenRetriever) {
        // Unlike UserRequestDefault, the retriever is passed on to the base factory; this class
        // adds no requests of its own.
        super(context, accessTokenRetriever);
    }
}
