/*
 * Fetches the logged-in user's payment token in the background and pulls the code out of the
 * reply. newRequest builds the GET request. loadInBackground sends it only while a session exists.
 * readCode extracts payment_token.data from a successful body.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.util.UserSessions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the logged-in user's payment token on every start: null when logged out, else the answer
 * of GET v15/payment_token ({@code {"payment_token": {"id", "data"}}}, or a 404 with errors).
 */
final class PaymentTokenLoader extends AsyncTaskLoader<LevelUpResponse> {

    /**
     * @param context the context.
     */
    PaymentTokenLoader(final Context context) {
        super(context);
    }

    /**
     * @param context the context.
     * @return the payment token request of the logged-in user.
     */
    static AbstractRequest newRequest(final Context context) {
        return new LevelUpRequest(context, HttpMethod.GET, "v15", "payment_token", null, null, //$NON-NLS-1$ //$NON-NLS-2$
                new AccessTokenCacheRetriever());
    }

    /**
     * @param response an answer of {@link #newRequest(Context)}.
     * @return the payment code it carries, or null.
     */
    static String readCode(final LevelUpResponse response) {
        // A failed answer, such as the 404 with errors, gives null without any parsing.
        if (!response.isSuccess()) {
            return null;
        }
        try {
            // A body {"payment_token": {"id": 1, "data": "abc"}} gives "abc". A missing key or
            // malformed JSON throws JSONException, which also gives null.
            return new JSONObject(response.data).getJSONObject("payment_token").getString("data"); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (final JSONException e) {
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a new load, so no earlier response is reused.
        forceLoad();
    }

    @Override
    public LevelUpResponse loadInBackground() {
        final Context context = getContext();
        return null == UserSessions.getSession(context) ? null : newRequest(context).send(context);
    }
}
