/*
 * Static helpers for requests: the User-Agent text that getRequestHeaders sends, and the api_key
 * query parameter.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.os.Build;

import com.meldelia.levelup.ui.StringResourceIds;

import java.util.Locale;
import java.util.Map;

/**
 * Request helpers: the user agent and the default query parameters.
 */
public final class RequestUtils {

    /**
     * There are no instances. The throw also blocks creation through reflection.
     */
    private RequestUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the User-Agent sent: package, Android release and device model.
     */
    public static String getUserAgent(final Context context) {
        // For package "pkg", Android release "13" and model "X", this gives "pkg (Android 13; X)".
        return String.format(Locale.US, "%s (Android %s; %s)", context.getPackageName(), //$NON-NLS-1$
                Build.VERSION.RELEASE, Build.MODEL);
    }

    /**
     * Puts the default query parameters: {@code api_key}.
     *
     * @param context the context.
     * @param query the parameters to add to.
     */
    public static void addDefaultParams(final Context context, final Map<String, String> query) {
        // Any existing api_key entry in the map is overwritten. The map must be mutable.
        query.put("api_key", context.getString(StringResourceIds.levelup_api_key)); //$NON-NLS-1$
    }
}
