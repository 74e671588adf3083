/*
 * Starts an intent from an activity. The private constructor throws, so the class can't be
 * instantiated, not even through reflection.
 */
package com.meldelia.levelup.ui.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param activity the starting activity.
     * @param intent the intent to start.
     */
    public static void start(final Activity activity, final Intent intent) {
        activity.startActivity(intent);
    }
}
