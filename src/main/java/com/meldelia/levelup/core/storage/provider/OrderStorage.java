/*
 * Writes a row as an upsert through the ContentResolver. It first updates every row whose key
 * column equals the row's key, and inserts only when that update changed nothing.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.Locale;

/**
 * Saves rows keyed by a column.
 */
public final class OrderStorage {

    private OrderStorage() {
        throw new UnsupportedOperationException();
    }

    /**
     * Updates the rows whose key column equals that of {@code values}, or inserts a row if there is
     * none.
     *
     * @param context the context.
     * @param uri the content URI of the table.
     * @param values the row; holds the key column.
     * @param keyColumn the key column.
     */
    public static void saveOrder(final Context context, final Uri uri,
            final ContentValues values, final String keyColumn) {
        final ContentResolver resolver = context.getContentResolver();

        // The column name goes into the SQL text as is, so it must be a real column; only its
        // value is bound as the ?. With key "uuid" and value "abc" this runs uuid = ? with "abc".
        // If two rows match, both are updated and nothing is inserted.
        if (0 == resolver.update(uri, values,
                String.format(Locale.US, "%s = ?", keyColumn), new String[] { //$NON-NLS-1$
                    values.getAsString(keyColumn)
                })) {
            resolver.insert(uri, values);
        }
    }
}
