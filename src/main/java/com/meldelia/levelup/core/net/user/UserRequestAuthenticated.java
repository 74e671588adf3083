package com.meldelia.levelup.core.net.user;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenRetriever;

/**
 * Factory for requests which use an access token.
 */
public final class UserRequestAuthenticated extends BaseRequestFactory {

    /**
     * Creates an instance of this request factory.
     * 
     * @param context the Context to use.
     * @param accessTokenRetriever the access token retriever to use.
     */
    public UserRequestAuthenticated(final Context context,
            final AccessTokenRetriever accessTokenRetriever) {
        // Built the same way as UserRequestWithToken: the retriever goes to the base factory, and
        // no requests are added here.
        super(context, accessTokenRetriever);
    }
}
