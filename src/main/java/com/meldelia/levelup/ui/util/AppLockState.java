/*
 * Reads the app lock's state from preferences. The PIN comes synchronously from PreferenceStorage,
 * and an empty stored PIN counts as no PIN. Other preferences load asynchronously:
 * newPreferenceLoader builds a CursorLoader over the PreferenceValues provider for the given keys,
 * and getValue then scans that loader's rows for one key.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.core.storage.provider.PreferenceValues;

/**
 * Where the app lock keeps its PIN and its failed attempt count (preferences; no PIN, no lock).
 */
public final class AppLockState {

    /**
     * Preference key of the lock PIN.
     */
    public static final String PREFERENCE_STRING_SECURITY_PASSWORD =
            "com.meldelia.levelup.ui.storage.preference.string_security_password"; //$NON-NLS-1$

    /**
     * Preference key of the failed attempt count, stored as a string.
     */
    public static final String PREFERENCE_INTEGER_PASSWORD_ATTEMPT_COUNT =
            "com.meldelia.levelup.ui.storage.preference.integer_password_attempt_count"; //$NON-NLS-1$

    private AppLockState() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the lock PIN, null when none is set.
     */
    public static String getLockPassword(final Context context) {
        final String password =
                PreferenceStorage.getString(context, PREFERENCE_STRING_SECURITY_PASSWORD);
        // Null and empty both come back as null, so callers need to test only one case to know the
        // lock is off.
        return TextUtils.isEmpty(password) ? null : password;
    }

    /**
     * @param context the context.
     * @param keys the preference keys to load.
     * @return a loader of the "key" and "value" rows of these preferences.
     */
    public static CursorLoader newPreferenceLoader(final Context context, final String... keys) {
        // Begins with one placeholder, and the loop adds one per further key, so the placeholders
        // match the selection arguments one to one. For example, three keys give "key IN (?,?,?)".
        final StringBuilder selection = new StringBuilder("key IN (?"); //$NON-NLS-1$
        for (int i = 1; i < keys.length; i++) {
            selection.append(",?"); //$NON-NLS-1$
        }
        selection.append(')');
        // The keys themselves are the selection arguments. The sort order is null, so rows come in
        // the provider's default order.
        return new CursorLoader(context, PreferenceValues.getContentUri(context), new String[] {
                "key", "value" }, selection.toString(), keys, null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * @param cursor rows of a {@link #newPreferenceLoader} loader.
     * @param key the preference key.
     * @return its value, null when there is no row for it.
     */
    public static String getValue(final Cursor cursor, final String key) {
        // moveToFirst is false on an empty cursor, so no rows gives null. The scan is linear, and
        // if two rows share a key, the first one wins.
        if (null != cursor && cursor.moveToFirst()) {
            do {
                // The column index is looked up on every row. getColumnIndexOrThrow throws
                // IllegalArgumentException if the projection lacks "key" or "value".
                if (key.equals(cursor.getString(cursor.getColumnIndexOrThrow("key")))) { //$NON-NLS-1$
                    return cursor.getString(cursor.getColumnIndexOrThrow("value")); //$NON-NLS-1$
                }
            } while (cursor.moveToNext());
        }
        return null;
    }
}
