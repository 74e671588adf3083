package com.meldelia.levelup.core.util;

import android.database.Cursor;

import java.util.Arrays;

/**
 * Debug helpers for cursors.
 */
public final class CursorUtils {

    private CursorUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param cursor a cursor, may be null; it is neither moved nor closed.
     * @return a short description: row count and column names.
     */
    public static String describe(final Cursor cursor) {
        if (null == cursor) {
            return "null"; //$NON-NLS-1$
        }
        return cursor.getCount() + " rows " + Arrays.toString(cursor.getColumnNames()); //$NON-NLS-1$
    }
}
