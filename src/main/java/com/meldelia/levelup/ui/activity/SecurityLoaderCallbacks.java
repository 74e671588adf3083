/*
 * Loads only the stored lock PIN for the security check fragment, writes it into the fragment's
 * pin field and then asks the fragment to update its lock state.
 */
package com.meldelia.levelup.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.ui.util.AppLockState;

/**
 * Loads the lock PIN for an {@link AbstractSecureLevelUpActivity$SecurityCheckFragment}.
 */
final class SecurityLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment to hand the PIN to.
     */
    private final AbstractSecureLevelUpActivity$SecurityCheckFragment fragment;

    /**
     * @param fragment the fragment to hand the PIN to.
     */
    SecurityLoaderCallbacks(final AbstractSecureLevelUpActivity$SecurityCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Only the fragment's securityLoaderId is served.
        if (AbstractSecureLevelUpActivity$SecurityCheckFragment.securityLoaderId != id) {
            throw new AssertionError();
        }
        // The fragment must be attached here, because the application context comes from
        // getActivity().
        return AppLockState.newPreferenceLoader(fragment.getActivity().getApplicationContext(),
                AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        // No row means no PIN, which is the empty string.
        final String pin =
                AppLockState.getValue(cursor, AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD);
        // The field is set before updateLockState is called, so that call runs with the loaded
        // PIN. Unlike the lock activity's callbacks, no attachment or finishing check is made
        // here.
        fragment.pin = (null == pin) ? "" : pin; //$NON-NLS-1$
        fragment.updateLockState();
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // Nothing is kept from the cursor.
    }
}
