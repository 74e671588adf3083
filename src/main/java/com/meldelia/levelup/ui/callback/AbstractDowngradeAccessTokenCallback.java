/*
 * Parses a downgrade response body as a JSON object into an AccessToken and hands it to a typed
 * onSuccess. The keyed retrying comes from AbstractRetryingRefreshCallback, so the request and key
 * given here are what is sent again on failure.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.factory.json.AccessTokenJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the downgraded {@link AccessToken} of a downgrade request to {@link #onSuccess}.
 */
public abstract class AbstractDowngradeAccessTokenCallback extends AbstractRetryingRefreshCallback {

    /**
     * @param loginRequest the downgrade request.
     * @param key the key to store the callback under.
     */
    public AbstractDowngradeAccessTokenCallback(final AbstractRequest loginRequest,
            final String key) {
        super(loginRequest, key);
    }

    /**
     * @param in the parcel to read from.
     */
    public AbstractDowngradeAccessTokenCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected final Parcelable parseResponse(final Context context,
            final LevelUpResponse response) throws JSONException {
        return new AccessTokenJsonFactory().from(new JSONObject(response.data));
    }

    @Override
    protected final void onSuccess(final FragmentActivity activity, final Parcelable result) {
        // The cast picks the abstract AccessToken overload; without it the call would resolve to
        // this method and recurse. It holds because the final parseResponse above builds
        // AccessTokens.
        onSuccess(activity, (AccessToken) result);
    }

    /**
     * @param activity the current activity.
     * @param accessToken the downgraded token.
     */
    protected abstract void onSuccess(FragmentActivity activity, AccessToken accessToken);
}
