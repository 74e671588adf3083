/*
 * Reads the cached session and the cached user. The access token comes synchronously from
 * AccessTokenCacheRetriever. The user comes through a CursorLoader over the user provider and is
 * parsed by readUser from its JSON column. readUser reads column 0, which is valid because the
 * loader projects only that column, so the two methods must change together.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.storage.provider.UserProviderContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in session (the cached access token) and the cached user.
 */
public final class UserSessions {

    /**
     * The column of the cached user's JSON.
     */
    private static final String COLUMN_JSON = "json"; //$NON-NLS-1$

    private UserSessions() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the cached access token, or null when logged out. Reads storage.
     */
    public static AccessToken getSession(final Context context) {
        return new AccessTokenCacheRetriever().getAccessToken(context);
    }

    /**
     * @param context the context.
     * @return a loader of the user cache, read with {@link #readUser(Cursor)}.
     */
    public static Loader<Cursor> newUserLoader(final Context context) {
        // No selection, arguments or sort order are given, so all rows are returned; readUser uses
        // only the first.
        return new CursorLoader(context, UserProviderContract.getUri(context),
                new String[] { COLUMN_JSON }, null, null, null);
    }

    /**
     * @param cursor a cursor of {@link #newUserLoader(Context)}, or null.
     * @return the cached user, or null when none is cached.
     */
    public static User readUser(final Cursor cursor) {
        // A null or empty cursor means no user is cached.
        if (null == cursor || !cursor.moveToFirst()) {
            return null;
        }
        try {
            // Column 0 is the JSON column. Malformed JSON gives null, the same result as having no
            // user.
            return new UserJsonFactory().from(new JSONObject(cursor.getString(0)));
        } catch (final JSONException e) {
            return null;
        }
    }
}
