/*
 * AsyncTaskLoader that queries one content URI for the json column of rows whose key column
 * matches, parses the first row with a model factory and keeps the result in data. A
 * ForceLoadContentObserver makes table changes start a new background load, and a restarted loader
 * gets the cached result at once. Subclasses only choose the URI, the key column, the key and the
 * factory.
 */
package com.meldelia.levelup.ui.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.meldelia.levelup.core.model.factory.json.AbstractJsonModelFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the model cached as the {@code json} column of the row whose key column equals a key,
 * and loads it again when the table changes; delivers null when there is no such row.
 *
 * @param <T> the model.
 */
/* package */abstract class JsonRowLoader<T> extends AsyncTaskLoader<T> {

    /**
     * The table's content URI.
     */
    private final Uri uri;

    /**
     * The key column.
     */
    private final String keyColumn;

    /**
     * The key.
     */
    private final long key;

    /**
     * The factory reading the model.
     */
    private final AbstractJsonModelFactory<T> factory;

    /**
     * Reloads on changes of the table.
     */
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    /**
     * The last result.
     */
    private T data;

    /**
     * @param context the context.
     * @param uri the table's content URI.
     * @param keyColumn the key column.
     * @param key the key.
     * @param factory the factory reading the model.
     */
    /* package */JsonRowLoader(final Context context, final Uri uri, final String keyColumn,
            final long key, final AbstractJsonModelFactory<T> factory) {
        super(context.getApplicationContext());
        this.uri = uri;
        this.keyColumn = keyColumn;
        this.key = key;
        this.factory = factory;
    }

    @Override
    public T loadInBackground() {
        // The key is bound as a selection argument, so only the column name is joined into the
        // SQL; for example, key 42 is passed as "42".
        final Cursor cursor = getContext().getContentResolver().query(uri, new String[] {
            "json" //$NON-NLS-1$
        }, keyColumn + " = ?", new String[] { //$NON-NLS-1$
            String.valueOf(key)
        }, null);
        if (null == cursor) {
            return null;
        }
        try {
            // Only the first matching row is read; a body that is not valid JSON gives null like a
            // missing row, and finally closes the cursor on every path.
            return cursor.moveToFirst() ? factory.from(new JSONObject(cursor.getString(0))) : null;
        } catch (final JSONException e) {
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void deliverResult(final T result) {
        data = result;
        // The result is always stored, but it reaches the client only while the loader is started;
        // a stopped loader gets it on its next start.
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        // Unregistering first means a second start does not leave the observer registered twice.
        getContext().getContentResolver().unregisterContentObserver(observer);
        getContext().getContentResolver().registerContentObserver(uri, true, observer);
        if (null != data) {
            deliverResult(data);
        }
        // A load runs when a change was flagged while stopped, or when nothing is cached, null
        // included, so a missing row is queried again on every start.
        if (takeContentChanged() || null == data) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        getContext().getContentResolver().unregisterContentObserver(observer);
        data = null;
    }
}
