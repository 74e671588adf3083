/*
 * Stores string preferences as rows of the preferences table, reached through the content resolver
 * at the PreferenceValues content URI. Writes go through OrderStorage.saveOrder, keyed on the key
 * column. Reads query the value column by key, and removal deletes by the same key selection. All
 * three use WHERE_KEY, so a key matches only by exact equality.
 */
package com.meldelia.levelup.core.storage;

import android.content.Context;
import android.database.Cursor;

import com.meldelia.levelup.core.storage.provider.OrderStorage;
import com.meldelia.levelup.core.storage.provider.PreferenceValues;

import java.util.Locale;

/**
 * Reads and writes key/value preferences in the "preferences" table, through the provider.
 */
public final class PreferenceStorage {

    /**
     * Selection on the key column.
     */
    private static final String WHERE_KEY = String.format(Locale.US, "%s = ?", "key"); //$NON-NLS-1$ //$NON-NLS-2$

    private PreferenceStorage() {
        throw new UnsupportedOperationException();
    }

    /**
     * Stores a value, replacing the row of the key if there is one.
     *
     * @param context the context.
     * @param key the key.
     * @param value the value.
     */
    public static void putString(final Context context, final String key, final String value) {
        // The "key" argument names the column saveOrder matches on, which makes a second put for
        // the same key replace the row rather than add one.
        OrderStorage.saveOrder(context, PreferenceValues.getContentUri(context),
                PreferenceValues.forString(key, value), "key"); //$NON-NLS-1$
    }

    /**
     * @param context the context.
     * @param key the key.
     * @return the value of the key, or null when it is absent.
     */
    public static String getString(final Context context, final String key) {
        final Cursor cursor = context.getContentResolver().query(
                PreferenceValues.getContentUri(context), new String[] {
                    "value" //$NON-NLS-1$
                }, WHERE_KEY, new String[] {
                    key
                }, null);
        String value = null;

        // The resolver may return a null cursor, which is read the same as an absent key.
        if (null != cursor) {
            try {
                // Only the first matching row is read; if a key has duplicate rows, the rest are
                // ignored.
                if (cursor.moveToFirst()) {
                    value = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }

        return value;
    }

    /**
     * Removes the key.
     *
     * @param context the context.
     * @param key the key.
     */
    public static void remove(final Context context, final String key) {
        context.getContentResolver().delete(PreferenceValues.getContentUri(context), WHERE_KEY,
                new String[] {
                    key
                });
    }
}
