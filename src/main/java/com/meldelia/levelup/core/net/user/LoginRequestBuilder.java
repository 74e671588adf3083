package com.meldelia.levelup.core.net.user;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * Factory of access-token requests made with the logged-in user's token (downgrades).
 */
public final class LoginRequestBuilder extends BaseRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source.
     */
    public LoginRequestBuilder(final Context context, final AccessTokenCacheRetriever retriever) {
        super(context, retriever);
    }
}
