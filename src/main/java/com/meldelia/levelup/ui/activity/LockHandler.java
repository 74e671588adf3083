/*
 * Dismisses the progress dialog on the main thread when message 0 arrives and ignores any other
 * message.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Message 0 dismisses the progress dialog shown while a submitted PIN waited for the attempt count
 * (fragment transactions are not allowed inside onLoadFinished).
 */
final class LockHandler extends Handler {

    /**
     * The lock activity.
     */
    private final WeakReference<FragmentActivity> activityReference;

    /**
     * @param activity the lock activity.
     */
    LockHandler(final FragmentActivity activity) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread builds
        // or posts to this handler.
        super(Looper.getMainLooper());
        // Held weakly so a pending message does not keep the activity alive; once the activity is
        // collected, messages do nothing.
        activityReference = new WeakReference<FragmentActivity>(activity);
    }

    @Override
    public void handleMessage(final Message msg) {
        final FragmentActivity activity = activityReference.get();
        if (0 == msg.what && null != activity) {
            final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ProgressDialogFragment.class.getName());
            if (null != dialog) {
                // Allowing state loss lets the dismissal go through even after the activity has
                // saved its state.
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
