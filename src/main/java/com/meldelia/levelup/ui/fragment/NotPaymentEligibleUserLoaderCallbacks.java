/*
 * Loader callbacks for NotPaymentEligibleFragment's loader id. They create the user loader through
 * UserSessions, read a User from each delivered cursor, and pass it to the fragment's static
 * onUserLoaded hook. A cursor that yields no user is ignored, so the fragment waits for a later
 * delivery.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.ui.util.UserSessions;

/**
 * Hands the cached user to a {@link NotPaymentEligibleFragment} once the refresh has stored it.
 */
final class NotPaymentEligibleUserLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment.
     */
    private final NotPaymentEligibleFragment fragment;

    /**
     * @param fragment the fragment.
     */
    NotPaymentEligibleUserLoaderCallbacks(final NotPaymentEligibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        if (NotPaymentEligibleFragment.LOADER_ID != id) {
            throw new AssertionError();
        }
        // Built from the application context, so the loader holds no reference to the activity.
        return UserSessions.newUserLoader(fragment.getActivity().getApplicationContext());
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (NotPaymentEligibleFragment.LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
        final User user = UserSessions.readUser(data);
        // The user is read before the finishing check. Even so, nothing reaches the fragment if
        // the activity is going away or no user is cached.
        if (!fragment.getActivity().isFinishing() && null != user) {
            NotPaymentEligibleFragment.onUserLoaded(fragment, user);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (NotPaymentEligibleFragment.LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
    }
}
