/*
 * Reads the stored lock PIN and the failed attempt count through an AppLockState preference loader
 * and hands both to the lock fragment, the PIN first and then the count. Missing values become the
 * empty string and zero.
 */
package com.meldelia.levelup.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.ui.util.AppLockState;

/**
 * Loads the lock PIN and the failed attempt count for a {@link LockActivity$LevelUpLockFragment}.
 */
final class LockLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment to hand them to.
     */
    private final LockActivity$LevelUpLockFragment fragment;

    /**
     * @param fragment the fragment to hand them to.
     */
    LockLoaderCallbacks(final LockActivity$LevelUpLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // The loader is built the same way for any id, and with the application context rather
        // than the activity.
        return AppLockState.newPreferenceLoader(fragment.getActivity().getApplicationContext(),
                AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD,
                AppLockState.PREFERENCE_INTEGER_PASSWORD_ATTEMPT_COUNT);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        // A detached or finishing fragment gets neither value.
        if (null == fragment.getActivity() || fragment.getActivity().isFinishing()) {
            return;
        }
        final String pin =
                AppLockState.getValue(cursor, AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD);
        fragment.onPasswordChanged((null == pin) ? "" : pin); //$NON-NLS-1$

        // No stored count means no failed attempt yet.
        final String count = AppLockState.getValue(cursor,
                AppLockState.PREFERENCE_INTEGER_PASSWORD_ATTEMPT_COUNT);
        // A stored count such as "3" is parsed to 3 before it reaches the fragment.
        LockActivity$LevelUpLockFragment.onAttemptCountLoaded(fragment,
                (null == count) ? 0 : Integer.valueOf(count));
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // Nothing is kept from the cursor.
    }
}
