package com.meldelia.levelup.core.net;

import android.content.Context;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.AccessToken;

/**
 * Hands out the access token a request carries; Parcelable as requests hold it.
 */
public interface AccessTokenRetriever extends Parcelable {

    /**
     * @param context the context.
     * @return the token, or null when there is none. May read storage.
     */
    AccessToken getAccessToken(Context context);
}
