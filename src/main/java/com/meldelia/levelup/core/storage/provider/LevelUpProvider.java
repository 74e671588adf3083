/*
 * Serves the app's SQLite tables through a ContentProvider. The first path segment of each URI
 * names the table, and getTable checks that name against DatabaseHelper.TABLES. Query, insert,
 * update and delete then run on the database from DatabaseHelper.getInstance. Query cursors watch
 * the caller's URI, and every write that changes at least one row calls notifyChange on that same
 * URI, so earlier cursors learn of the change. The contract classes build their URIs through
 * getContentUri.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meldelia.levelup.core.resources.StringResources;
import com.meldelia.levelup.core.service.DatabasePreseedService;

/**
 * The app's content provider: {@code content://<authority>/<table>} serves a table of
 * {@link DatabaseHelper}.
 */
public final class LevelUpProvider extends ContentProvider {

    /**
     * @param context the context.
     * @param table the table name.
     * @return the content URI of the table.
     */
    /* package */static Uri getContentUri(final Context context, final String table) {
        return new Uri.Builder().scheme("content") //$NON-NLS-1$
                .authority(context.getString(StringResources.levelup_content_provider_authority))
                .appendPath(table).build();
    }

    @Override
    public boolean onCreate() {
        // Copies a preseed database in, if one has been put in the cache.
        DatabasePreseedService.start(getContext());
        // Returning true tells the platform the provider loaded.
        return true;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        final Cursor cursor = DatabaseHelper.getInstance(getContext()).getReadableDatabase()
                .query(getTable(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Without this the cursor would not hear of a later notifyChange on this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        final long id = DatabaseHelper.getInstance(getContext()).getWritableDatabase()
                .insert(getTable(uri), null, values);

        // SQLiteDatabase.insert returns -1 when the row could not be inserted. In that case no
        // observer is notified and the caller gets null instead of a row URI.
        if (-1 == id) {
            return null;
        }

        notifyChange(uri, 1);
        // For row id 42 on .../orders this returns .../orders/42.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        return notifyChange(uri, DatabaseHelper.getInstance(getContext()).getWritableDatabase()
                .update(getTable(uri), values, selection, selectionArgs));
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return notifyChange(uri, DatabaseHelper.getInstance(getContext()).getWritableDatabase()
                .delete(getTable(uri), selection, selectionArgs));
    }

    /**
     * Notifies observers of the URI when rows changed.
     *
     * @return {@code count}.
     */
    private int notifyChange(final Uri uri, final int count) {
        // Updates and deletes that change zero rows notify nobody, so no-op writes don't make
        // observers query again.
        if (0 < count) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    /**
     * @return the table the URI's first path segment names.
     * @throws IllegalArgumentException if it names no table.
     */
    private static String getTable(final Uri uri) {
        // Only the first segment is read, so .../orders/42 resolves to orders. A URI with no path
        // gives null, which matches no table and throws below.
        final String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);

        for (final String[] known : DatabaseHelper.TABLES) {
            if (known[0].equals(table)) {
                return table;
            }
        }

        throw new IllegalArgumentException("Unknown URI " + uri); //$NON-NLS-1$
    }
}
