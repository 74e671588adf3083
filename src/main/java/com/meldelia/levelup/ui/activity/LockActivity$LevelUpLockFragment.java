package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.meldelia.levelup.analytics.tracking.AnalyticsTracker;
import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.core.util.CoreUtils;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.AbstractLockFragment;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;
import com.meldelia.levelup.ui.util.AppLockState;
import com.meldelia.levelup.ui.util.Dialogs;
import com.meldelia.levelup.ui.util.IdGenerator;

/**
 * A concrete implementation of {@link AbstractLockFragment}, handling password lock attempts and
 * analytics.
 */
public final class LockActivity$LevelUpLockFragment extends AbstractLockFragment {

    /**
     * Generated id for the password loader.
     */
    private static final int passwordLoaderId = IdGenerator.nextId();
    /**
     * The maximum amount of incorrect password entries allowed before logging out.
     */
    private final int maxAttempts = 6;
    /**
     * The attempt count before a stored value has been loaded.
     */
    private final int unsetAttempts = -1;
    /**
     * The number of incorrect password attempts.
     */
    int attemptCount = unsetAttempts;

    /**
     * If a proposed password needs to be validated after waiting for a background process, store it
     * here to be eventually passed to {@link #onPasswordSubmitted(String)}.
     */
    String pendingPassword;

    /**
     * Messaged once a pending password has been checked.
     */
    LockHandler handler;

    /**
     * Keeps a reference to the loader callbacks.
     */
    private final LockLoaderCallbacks loaderCallbacks = new LockLoaderCallbacks(this);

    /**
     * Stores the loaded attempt count and checks a password submitted while it was loading.
     *
     * @param fragment the fragment to update
     * @param count the loaded attempt count
     */
    static void onAttemptCountLoaded(final LockActivity$LevelUpLockFragment fragment,
            final Integer count) {
        // Replaces the unset value -1. A password parked in pendingPassword is then checked
        // against the real count, cleared, and the handler is sent message 0.
        fragment.attemptCount = count;
        final String pendingPassword = fragment.pendingPassword;
        if (pendingPassword != null) {
            fragment.onPasswordSubmitted(pendingPassword);
            fragment.pendingPassword = null;
            fragment.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new LockHandler(CoreUtils.nonNull(getActivity()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The count is reloaded on every resume. The callbacks are held in a field, so the same
        // instance is passed each time.
        getLoaderManager().initLoader(passwordLoaderId, null, loaderCallbacks);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the prompt only when nothing is shown yet, so an existing message is not
        // overwritten.
        if (TextUtils.isEmpty(displayedMessage)) {
            setMessage(getString(StringResourceIds.levelup_lock_enter_password));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Written on every pause. saveAttemptCount skips the unset value.
        saveAttemptCount(getActivity());
    }

    @Override
    protected final void onPasswordSubmitted(final String password) {

        final Activity activity;

        // The count is not loaded yet, so the password is parked. A progress dialog is shown only
        // if none exists under its tag, so repeated submissions add no more.
        if (unsetAttempts == attemptCount) {

            pendingPassword = password;

            final FragmentManager fragmentManager = getFragmentManager();

            if (null == fragmentManager.findFragmentByTag(ProgressDialogFragment.class.getName())) {
                ProgressDialogFragment.newInstance(StringResourceIds.levelup_progress_dialog_default_text)
                        .show(fragmentManager, ProgressDialogFragment.class.getName());
            }
        } else if (TextUtils.equals(password, lockPassword)) {

            // A correct password resets the stored count to 0 before finishing with RESULT_OK.
            attemptCount = 0;
            saveAttemptCount(getActivity());

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        } else {
            // Incremented before tracking, so the first failure is reported as 1.
            attemptCount++;
            activity = CoreUtils.nonNull(getActivity());

            /*
             * Report a failed password attempt.
             */
            AnalyticsTracker
                    .trackEvent(activity, //
                            StringResourceIds.levelup_analytics_category_ui_action, //
                            StringResourceIds.levelup_analytics_action_password_lock_attempt, //
                            StringResourceIds.levelup_analytics_label_password_attempt_number, //
                            Long.valueOf(attemptCount));
            // With maxAttempts at 6, failures 1 to 5 show the incorrect-password message. The 6th
            // and any later failure show the too-many-attempts dialog.
            if (maxAttempts > attemptCount) {
                setMessage(getString(StringResourceIds.levelup_lock_incorrect_password));
            } else {
                /*
                 * Report that the user's password reentry attempts have been exhausted.
                 */
                AnalyticsTracker.trackEvent(activity, //
                        StringResourceIds.levelup_analytics_category_ui_action, //
                        StringResourceIds.levelup_analytics_action_password_lock_attempt, //
                        StringResourceIds.levelup_analytics_label_log_out);
                Dialogs.showErrorDialog(activity,
                        StringResourceIds.levelup_lock_too_many_attempts);
            }

        }
    }

    @Override
    protected final void onPasswordChanged(final String password) {
        if (password.isEmpty()) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            super.onPasswordChanged(password);
        }
    }

    /**
     * Saves the password attempt counter to {@link PreferenceStorage}.
     * 
     * @param activity the {@link Activity} used to access {@link PreferenceStorage}
     */
    private void saveAttemptCount(final Activity activity) {
        // -1 means not loaded and is never written, so an unloaded count cannot overwrite a stored
        // one. The count is stored as a string.
        if (unsetAttempts != attemptCount) {
            final Context context = CoreUtils.nonNull(activity);
            PreferenceStorage.putString(context, //
                    AppLockState.PREFERENCE_INTEGER_PASSWORD_ATTEMPT_COUNT, //
                    Integer.toString(attemptCount));
        }
    }
}
