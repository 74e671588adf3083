/*
 * Static helpers that add fields to org.json request bodies: the api_key from string resources on
 * the outer object, and the device locale on a user object.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;

import com.meldelia.levelup.ui.StringResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the app's fields to request bodies.
 */
public final class RequestDecorator {

    /**
     * There are no instances. The throw also blocks creation through reflection.
     */
    private RequestDecorator() {
        throw new UnsupportedOperationException();
    }

    /**
     * Puts {@code api_key} into a request body.
     *
     * @param context the context.
     * @param body the outer body.
     * @throws JSONException if the put fails.
     */
    public static void decorate(final Context context, final JSONObject body)
            throws JSONException {
        // put replaces any api_key the body already had.
        body.put("api_key", context.getString(StringResourceIds.levelup_api_key)); //$NON-NLS-1$
    }

    /**
     * Puts the device's {@code locale} into a user object.
     *
     * @param context the context.
     * @param userBody the user object.
     * @throws JSONException if the put fails.
     */
    public static void decorateUser(final Context context, final JSONObject userBody)
            throws JSONException {
        // The locale is written in Locale.toString form, for example "en_US" for US English.
        userBody.put("locale", context.getResources().getConfiguration().locale.toString()); //$NON-NLS-1$
    }
}
