/*
 * Turns an analytics event, given as string resource ids, into one "category/action/label/value"
 * text and writes it to the Android log at info level. The log tag is the class's simple name. The
 * four-argument form forwards to the five-argument form with a null value. The class holds no
 * state and cannot be instantiated.
 */
package com.meldelia.levelup.analytics.tracking;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: logs each event.
 */
public final class AnalyticsTracker {

    /**
     * Throwing here also blocks creation through reflection, so only the static methods can be
     * used.
     */
    private AnalyticsTracker() {
        throw new UnsupportedOperationException();
    }

    /**
     * Tracks an event without a value.
     *
     * @see #trackEvent(Context, int, int, int, Long)
     */
    public static void trackEvent(final Context context, final int categoryResId,
            final int actionResId, final int labelResId) {
        trackEvent(context, categoryResId, actionResId, labelResId, null);
    }

    /**
     * Tracks an event whose strings are given as string resource ids.
     *
     * @param context the context.
     * @param categoryResId the category string.
     * @param actionResId the action string.
     * @param labelResId the label string.
     * @param value the value, may be null.
     */
    public static void trackEvent(final Context context, final int categoryResId,
            final int actionResId, final int labelResId, final Long value) {
        // Each id is resolved through the context's resources, and a null value is concatenated as
        // the text "null". For example, ids for "Share", "Tap" and "Email" with no value give
        // "Share/Tap/Email/null".
        final String event = context.getString(categoryResId) + '/'
                + context.getString(actionResId) + '/' + context.getString(labelResId) + '/'
                + value;
        Log.i(AnalyticsTracker.class.getSimpleName(), event);
    }
}
