/*
 * Handles logout. onCreate shows a progress dialog and starts LogOutTask with the application
 * context. When the clearing is done, the task calls onLoggedOut, which starts the logged-out
 * landing screen in a fresh task and finishes this activity.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * Logs the user out: clears the session and the user's cached data off the main thread, then
 * shows the logged-out landing and finishes the activity.
 */
public final class LogOutFragment extends Fragment {

    /**
     * @return a new instance.
     */
    public static LogOutFragment newInstance() {
        return new LogOutFragment();
    }

    /**
     * Shows the logged-out landing and finishes the activity, once the data is cleared.
     *
     * @param fragment the fragment.
     */
    static void onLoggedOut(final LogOutFragment fragment) {
        final FragmentActivity activity = fragment.getActivity();
        // The fragment may be detached by the time the task ends, and then nothing is launched.
        if (null == activity) {
            return;
        }
        final Intent intent = IntentFactory.createIntent(activity,
                StringResourceIds.levelup_activity_logged_out_landing);
        // The logged-in screens below are dropped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across recreation, so the task reports to this same instance.
        setRetainInstance(true);

        // The application context is not tied to this activity instance, so the task can keep
        // using it through a recreation.
        final Context context = getActivity().getApplicationContext();
        // The dialog is added to this fragment manager under its class name as the tag.
        ProgressDialogFragment.newInstance(StringResourceIds.levelup_progress_dialog_logging_out)
                .show(getFragmentManager(), ProgressDialogFragment.class.getName());
        new LogOutTask(this, context).execute();
    }
}
