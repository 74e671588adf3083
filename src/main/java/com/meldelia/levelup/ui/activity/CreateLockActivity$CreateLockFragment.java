/*
 * Lets the user set or clear the app-lock PIN in one fragment. onCreate passes the stored PIN, or
 * an empty string when none is stored, to onPasswordChanged. onViewCreated and onPasswordSubmitted
 * then pick a mode by whether lockPassword is empty. In create mode, firstEntry carries the first
 * entry across submissions until the confirmation matches.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.AbstractLockFragment;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.meldelia.levelup.ui.util.AppLockState;

/**
 * Without a PIN: a new PIN is entered twice and stored. With one: entering it removes it.
 */
public final class CreateLockActivity$CreateLockFragment extends AbstractLockFragment {

    /**
     * The first entry of a new PIN, null until it is entered.
     */
    private String firstEntry;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String password = AppLockState.getLockPassword(getActivity());
        // The empty string means no PIN, so the isEmpty checks below never meet null.
        onPasswordChanged((null == password) ? "" : password); //$NON-NLS-1$
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMessage(getString(lockPassword.isEmpty()
                ? StringResourceIds.levelup_lock_create_a_lock_password
                : StringResourceIds.levelup_lock_enter_password));
    }

    @Override
    protected void onPasswordSubmitted(final String password) {
        if (!lockPassword.isEmpty()) {
            if (lockPassword.equals(password)) {
                // The attempt count is removed along with the PIN, so no failed-attempt tally
                // remains once the lock is off.
                PreferenceStorage.remove(getActivity(),
                        AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD);
                PreferenceStorage.remove(getActivity(),
                        AppLockState.PREFERENCE_INTEGER_PASSWORD_ATTEMPT_COUNT);
                showDone(StringResourceIds.levelup_lock_disabled_dialog_title,
                        StringResourceIds.levelup_lock_disabled_dialog_message);
            } else {
                // A wrong PIN removes nothing and may be retried; nothing here counts failures.
                setMessage(getString(StringResourceIds.levelup_lock_incorrect_password));
            }
        } else if (null == firstEntry) {
            // Entering 1234 then 1234 stores 1234; entering 1234 then 1243 clears firstEntry, and
            // the next entry counts as a new first one.
            firstEntry = password;
            setMessage(getString(StringResourceIds.levelup_lock_confirm_the_lock_password));
        } else if (firstEntry.equals(password)) {
            // firstEntry is not cleared after saving; the dialog shown next ends the activity.
            PreferenceStorage.putString(getActivity(),
                    AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD, password);
            showDone(StringResourceIds.levelup_lock_enabled_dialog_title,
                    StringResourceIds.levelup_lock_enabled_dialog_message);
        } else {
            // Start again from the first entry.
            firstEntry = null;
            setMessage(getString(StringResourceIds.levelup_lock_passwords_do_not_match));
        }
    }

    /**
     * Shows a dialog that finishes the activity when dismissed.
     *
     * @param titleResId the title.
     * @param messageResId the message.
     */
    private void showDone(final int titleResId, final int messageResId) {
        BasicDialogFragment.newInstance(getString(titleResId), getString(messageResId), true)
                .show(getFragmentManager(), BasicDialogFragment.class.getName());
    }
}
