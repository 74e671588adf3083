/*
 * Builds intents for the app's own activities. The int overload reads an action string from
 * resources, limits the intent to this package and, when an activity resolves, names it
 * explicitly. The String overload aims straight at a class name.
 */
package com.meldelia.levelup.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Builds intents aimed at the app's screens.
 */
public final class IntentFactory {

    private IntentFactory() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @param actionResId the string resource holding the screen's action.
     * @return an intent with that action, aimed at the app's activity that filters it.
     */
    public static Intent createIntent(final Context context, final int actionResId) {
        final Intent intent = new Intent(context.getString(actionResId));
        // Limiting the intent to this package keeps resolution from choosing another app's
        // activity that filters the same action.
        intent.setPackage(context.getPackageName());
        // When nothing resolves, the intent is returned with only its action and package set.
        final ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (null != info) {
            // Naming the resolved class makes the intent explicit.
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return intent;
    }

    /**
     * @param context the context.
     * @param activityClassName the fully qualified name of one of the app's activities.
     * @return an intent aimed at that activity.
     */
    public static Intent createIntent(final Context context, final String activityClassName) {
        return new Intent().setClassName(context, activityClassName);
    }

    /**
     * Same as {@link #createIntent(Context, int)}.
     */
    public static Intent create(final Activity activity, final int actionResId) {
        return createIntent(activity, actionResId);
    }
}
