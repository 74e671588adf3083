/*
 * Loader callbacks for AbstractUserInfoFragment's loader id. The user loader comes from
 * UserSessions, each delivered cursor is read into a User, and the fragment's fields are filled
 * before the form is revealed.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.ui.util.UserSessions;

/**
 * Fills a {@link AbstractUserInfoFragment}'s form with the cached user and shows it.
 */
final class UserLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment.
     */
    private final AbstractUserInfoFragment fragment;

    /**
     * @param fragment the fragment.
     */
    UserLoaderCallbacks(final AbstractUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        if (AbstractUserInfoFragment.LOADER_ID != id) {
            throw new AssertionError();
        }
        // Built from the application context, so the loader keeps no reference to the activity.
        return UserSessions.newUserLoader(fragment.getActivity().getApplicationContext());
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (AbstractUserInfoFragment.LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
        if (fragment.getActivity().isFinishing()) {
            return;
        }
        final User user = UserSessions.readUser(data);
        if (null != user) {
            fragment.populateFields(user);
        }
        // Shown even when no user is cached, leaving the fields as they were, so the form never
        // stays hidden after a load.
        fragment.setContentShown(true);
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (AbstractUserInfoFragment.LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
    }
}
