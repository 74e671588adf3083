package com.meldelia.levelup.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Aims share intents at a given installed activity.
 */
public final class ShareIntents {

    private ShareIntents() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @param activityClassName the class name of the activity to aim at.
     * @param intent the intent.
     * @return {@code intent} aimed at that activity, or null if no such activity handles it.
     */
    public static Intent resolveIntent(final Context context, final String activityClassName,
            final Intent intent) {
        // Flags 0 query every activity that matches the intent. The first one whose class name
        // equals the given name wins.
        for (final ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (activityClassName.equals(info.activityInfo.name)) {
                // setClassName changes the caller's own intent and returns it, so the intent
                // passed in is altered.
                return intent.setClassName(info.activityInfo.packageName, activityClassName);
            }
        }
        // Null means no installed activity with that class name handles the intent.
        return null;
    }
}
