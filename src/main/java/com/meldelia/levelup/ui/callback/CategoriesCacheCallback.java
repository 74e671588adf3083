/*
 * Rebuilds the cached category table from a fetched JSON array: each element becomes one row of id
 * and name, the old rows are deleted and the new ones bulk-inserted at the worker's cache URI.
 * Nothing is handed to onSuccess, since the result is always null.
 */
package com.meldelia.levelup.ui.callback;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.net.LevelUpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the cached categories (rows of {@code id} and {@code name} at the worker's cache URI)
 * with the fetched ones: {@code [{"category": {"id": 1, "name": "..."}}]}.
 */
public final class CategoriesCacheCallback extends LevelUpWorkerCallback<Parcelable> {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<CategoriesCacheCallback> CREATOR =
            newCreator(CategoriesCacheCallback.class);

    /**
     * Creates the callback.
     */
    public CategoriesCacheCallback() {
        super();
    }

    /**
     * @param in the parcel to read from.
     */
    public CategoriesCacheCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        final JSONArray array = new JSONArray(response.data);
        final ContentValues[] rows = new ContentValues[array.length()];
        for (int i = 0; i < rows.length; i++) {
            final JSONObject element = array.getJSONObject(i);
            // An element may wrap the category in a category object or be the category itself;
            // both shapes give the same row.
            final JSONObject category =
                    element.has("category") ? element.getJSONObject("category") : element; //$NON-NLS-1$ //$NON-NLS-2$
            rows[i] = new ContentValues();
            // id is required and a missing one throws JSONException, while a missing name becomes
            // an empty string: {"id": 2} gives the row (2, "").
            rows[i].put("id", category.getLong("id")); //$NON-NLS-1$ //$NON-NLS-2$
            rows[i].put("name", category.optString("name")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        final Uri uri = getCacheUri();
        // Every row is built before the delete, so a parse failure leaves the old cache as it was;
        // an empty array empties the table.
        context.getContentResolver().delete(uri, null, null);
        context.getContentResolver().bulkInsert(uri, rows);
        return null;
    }
}
