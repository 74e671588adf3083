/*
 * Uses the same user loader as the id callbacks. Unlike them, it always calls the e-mail setter
 * with whatever was read, so a null user reaches the setter as well.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.ui.util.UserSessions;

/**
 * Passes the cached user's e-mail address to crash reporting, and clears it without a user.
 */
final class CrashlyticsUserLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment.
     */
    private final CrashlyticsUserInfoSetupFragment fragment;

    /**
     * @param fragment the fragment.
     */
    CrashlyticsUserLoaderCallbacks(final CrashlyticsUserInfoSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // The application context is used so the loader does not hold on to the activity.
        return UserSessions.newUserLoader(fragment.getActivity().getApplicationContext());
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        // readUser's result is passed on unchecked, so the no-user case is left to
        // setCrashlyticsUserEmail.
        CrashlyticsUserInfoSetupFragment.setCrashlyticsUserEmail(UserSessions.readUser(data));
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // Nothing is held.
    }
}
