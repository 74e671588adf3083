/*
 * Turns an action string resource into an intent for a FragmentActivity by delegating to
 * IntentFactory.createIntent. That call fills in the activity class when the action resolves
 * inside the app.
 */
package com.meldelia.levelup.ui.util;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * Builds the intent of a screen named by its action string, such as the launcher.
 */
public final class LauncherIntents {

    private LauncherIntents() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same as {@link IntentFactory#createIntent(android.content.Context, int)}.
     */
    public static Intent createIntent(final FragmentActivity activity, final int actionResId) {
        return IntentFactory.createIntent(activity, actionResId);
    }
}
