package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.ui.util.IdGenerator;

/**
 * This {@link Fragment} simply listens for the user and the user ID and passes them on to
 * Crashlytics.
 */
public final class CrashlyticsUserInfoSetupFragment
        extends
        Fragment {

    /**
     * Loader ID to listen for user.
     */
    private static final int USER_LOADER_ID = IdGenerator.nextId();

    /**
     * Loader ID to listen for user ID.
     */
    private static final int USER_ID_LOADER_ID = IdGenerator.nextId();

    /**
     * Passes the user's e-mail address to Crashlytics.
     * 
     * @param user the user, or <code>null</code> to clear it.
     */
    static void setCrashlyticsUserEmail(final User user) {
        // A null user clears the stored address instead of leaving the previous one.
        if (null != user) {
            Crashlytics.setUserEmail(user.getEmail());
        } else {
            Crashlytics.setUserEmail(null);
        }
    }

    /**
     * Passes the user ID to Crashlytics.
     * 
     * @param userId the user ID.
     */
    static void setCrashlyticsUserId(final Long userId) {
        // String concatenation turns a null ID into "uid:null".
        Crashlytics.setUserIdentifier("uid:" + userId);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start listening to the user & user ID loader
        getLoaderManager().restartLoader(USER_LOADER_ID, null, new CrashlyticsUserLoaderCallbacks(this));
        // The two loaders need distinct IDs, and IdGenerator gives each its own ID.
        getLoaderManager().restartLoader(USER_ID_LOADER_ID, null, new CrashlyticsUserIdLoaderCallbacks(this));
    }

}
