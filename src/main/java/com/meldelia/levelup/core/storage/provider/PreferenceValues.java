/*
 * Builds the key-and-value rows of the preferences table and gives that table's content URI, for
 * use with the ContentResolver and LevelUpProvider.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Contract of the preferences: columns {@code key} and {@code value}.
 */
public final class PreferenceValues {

    private PreferenceValues() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI of the "preferences" table.
     */
    public static Uri getContentUri(final Context context) {
        return LevelUpProvider.getContentUri(context, "preferences"); //$NON-NLS-1$
    }

    /**
     * @param key the key.
     * @param value the value.
     * @return the row of a string preference.
     */
    public static ContentValues forString(final String key, final String value) {
        final ContentValues values = new ContentValues(2);
        // Both go in as text, and a null value is put as SQL NULL rather than left out of the row.
        values.put("key", key); //$NON-NLS-1$
        values.put("value", value); //$NON-NLS-1$
        return values;
    }
}
