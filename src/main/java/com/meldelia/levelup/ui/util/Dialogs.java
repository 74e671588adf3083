/*
 * Shows error dialogs as a BasicDialogFragment through the support fragment manager. The title is
 * the default error title string and the message is the caller's resource.
 */
package com.meldelia.levelup.ui.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

/**
 * Shows the app's standard dialogs.
 */
public final class Dialogs {

    private Dialogs() {
        throw new UnsupportedOperationException();
    }

    /**
     * Shows an error dialog with the default title; its OK button only closes it.
     *
     * @param activity a {@link FragmentActivity} to show it in.
     * @param messageResId the message's string resource id.
     */
    public static void showErrorDialog(final Activity activity, final int messageResId) {
        // The activity is cast to FragmentActivity, so any other Activity throws
        // ClassCastException here. The fragment is tagged with BasicDialogFragment's class name.
        BasicDialogFragment.newInstance(
                activity.getString(StringResourceIds.levelup_error_dialog_title_default),
                activity.getString(messageResId), false).show(
                ((FragmentActivity) activity).getSupportFragmentManager(),
                BasicDialogFragment.class.getName());
    }
}
