/*
 * Loader callbacks that read the stored app-lock PIN from the preference content provider and pass
 * it to the create-lock fragment. The fragment picks its enable or disable label from whether that
 * PIN is empty.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.storage.provider.PreferenceValues;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.util.AppLockState;

import java.util.Locale;

/**
 * A loader callbacks class for detecting if a PIN has been set.
 */
final class PinLockLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    /**
     * Fragment to set the lock label on.
     */
    final NavigationListCreateLockFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The fragment we are working with.
     */
    PinLockLoaderCallbacks(final NavigationListCreateLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(final Loader loader,
            final Object data) {
        final Cursor cursor = (Cursor) data;

        // Results that arrive while the activity is finishing are dropped before the id check.
        if (fragment.getActivity().isFinishing()) {
            return;
        }

        if (NavigationListCreateLockFragment.loaderId != loader.getId()) {
            throw new AssertionError();
        }

        // With no matching row the PIN stays empty, so the fragment shows the enable label; with a
        // matching row, only the first row's value column is used.
        String currentPin = "";

        final int count = cursor.getCount();
        if (count > 0) {
            cursor.moveToFirst();

            currentPin = DeviceCurrency.requireNonNull(cursor.getString(cursor
                    .getColumnIndexOrThrow("value")));
        }

        NavigationListCreateLockFragment.onPinLoaded(fragment, currentPin);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        if (NavigationListCreateLockFragment.loaderId != id) {
            throw new AssertionError();
        }

        // The application context is used, so the loader holds no reference to the activity
        // itself.
        final Context context =
                DeviceCurrency.requireNonNull(fragment.getActivity()
                        .getApplicationContext());

        // Queries the value column of rows whose key column equals the security password
        // preference key, with no sort order.
        return new CursorLoader(context, PreferenceValues.getContentUri(context),
                new String[] { "value" }, String.format(Locale.US, "%s = ?",
                        "key"),
                new String[] { AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD },
                null);
    }

    @Override
    public void onLoaderReset(final Loader loader) {
        // Nothing from the cursor is kept, so a reset only checks the loader id.
        if (NavigationListCreateLockFragment.loaderId != loader.getId()) {
            throw new AssertionError();
        }
    }
}
