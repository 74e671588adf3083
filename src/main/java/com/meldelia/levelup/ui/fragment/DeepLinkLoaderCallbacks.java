/*
 * Loads the session on a background thread and then routes the deep link. A null access token
 * means the user is logged out, so the fragment shows the login prompt; otherwise the fragment
 * handles the link. SessionLoader keeps no result, so it loads again every time loading starts.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.ui.util.UserSessions;

/**
 * Loads the session and then lets the {@link DeepLinkFragment} handle the link, or ask for a login
 * when logged out.
 */
final class DeepLinkLoaderCallbacks implements LoaderManager.LoaderCallbacks<AccessToken> {

    /**
     * The fragment.
     */
    private final DeepLinkFragment fragment;

    /**
     * @param fragment the fragment.
     */
    DeepLinkLoaderCallbacks(final DeepLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<AccessToken> onCreateLoader(final int id, final Bundle args) {
        // The activity is passed here, but SessionLoader keeps only its application context.
        return new SessionLoader(fragment.getActivity());
    }

    @Override
    public void onLoadFinished(final Loader<AccessToken> loader, final AccessToken data) {
        // Both branches finish the activity, so a later delivery is ignored.
        if (fragment.getActivity().isFinishing()) {
            return;
        }
        // A null token is the logged-out case.
        if (null == data) {
            DeepLinkFragment.showLoginRequired(fragment);
        } else {
            DeepLinkFragment.handleDeepLink(fragment);
        }
    }

    @Override
    public void onLoaderReset(final Loader<AccessToken> loader) {
        // Nothing is held.
    }

    /**
     * Loads the cached access token, or null when logged out.
     */
    private static final class SessionLoader extends AsyncTaskLoader<AccessToken> {

        /**
         * @param context the context.
         */
        SessionLoader(final Context context) {
            // Only the application context is kept, so a loader that outlives the activity does
            // not hold it.
            super(context.getApplicationContext());
        }

        @Override
        public AccessToken loadInBackground() {
            // This runs off the main thread, so reading the session does not block the UI.
            return UserSessions.getSession(getContext());
        }

        @Override
        protected void onStartLoading() {
            // With no cached result, every start of loading reads the session again and delivers
            // it anew, which is why onLoadFinished checks whether the activity is finishing.
            forceLoad();
        }
    }
}
