/*
 * Lets code holding a FragmentActivity start an intent through ActivityLauncher. A
 * FragmentActivity is an Activity, so it is passed straight through with no conversion.
 */
package com.meldelia.levelup.ui.util;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * Starts activities from a fragment's activity.
 */
public final class ActivityStarter {

    private ActivityStarter() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same as {@link ActivityLauncher#start(android.app.Activity, Intent)}.
     */
    public static void start(final FragmentActivity activity, final Intent intent) {
        ActivityLauncher.start(activity, intent);
    }
}
