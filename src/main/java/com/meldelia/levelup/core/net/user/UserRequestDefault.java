package com.meldelia.levelup.core.net.user;

import android.content.Context;

/**
 * Factory for requests which are not authenticated.
 */
public final class UserRequestDefault extends BaseRequestFactory {

    /**
     * Creates an instance of this request factory.
     * 
     * @param context the Context to use.
     */
    public UserRequestDefault(final Context context) {
        // Passes null as the token retriever; this factory is for requests made without an access
        // token.
        super(context, null);
    }
}
