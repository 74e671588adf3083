/*
 * Reads optional string columns from a cursor's current row, turning both an absent column and an
 * SQL NULL into null.
 */
package com.meldelia.levelup.core.model.factory.cursor;

import android.database.Cursor;

/**
 * Reads values from a cursor's current row.
 */
public final class CursorUtils {

    private CursorUtils() {
        // Throwing also blocks construction through reflection, since the class has only static
        // helpers.
        throw new UnsupportedOperationException();
    }

    /**
     * @param cursor the cursor, positioned on a row.
     * @param columnName the column.
     * @return the column's string, or null when the column is missing or SQL NULL.
     */
    public static String optString(final Cursor cursor, final String columnName) {
        final int index = cursor.getColumnIndex(columnName);
        return -1 == index || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
