/*
 * Base of every worker callback: parse turns a successful response into a result, and deliver
 * later routes the outcome to onSuccess or onFailure and always ends with onPostExecute. The
 * callback is Parcelable so it can be stored with its worker; the base parcels only the cache
 * helper, and subclasses append their own fields after it. The cache helper is set by the worker
 * through setCacheHelper and read back in parseResponse through getCacheUri, where saveJson writes
 * response JSON into content-provider tables. newCreator builds the CREATOR each concrete subclass
 * must declare.
 */
package com.meldelia.levelup.ui.callback;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.OrderStorage;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.util.LevelUpWorkerFragmentCacheHelper;

import org.json.JSONException;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

/**
 * Parcelable callback of a {@link LevelUpWorkerFragment}: {@link #parseResponse} runs off the main
 * thread, the other hooks on it with the current activity.
 *
 * @param <T> the type of the parsed result.
 */
public abstract class LevelUpWorkerCallback<T> implements Parcelable {

    /**
     * The cache of the last worker that had one; parcelled with the callback, so that a retry
     * caches where the first run would have.
     */
    private LevelUpWorkerFragmentCacheHelper cacheHelper;

    /**
     * Creates a callback without state.
     */
    protected LevelUpWorkerCallback() {
        super();
    }

    /**
     * Restores a callback; the base reads its cache helper.
     *
     * @param in the parcel.
     */
    protected LevelUpWorkerCallback(final Parcel in) {
        super();
        // The base field is read first, matching writeToParcel, which subclasses extend by calling
        // super first.
        cacheHelper = in.readParcelable(LevelUpWorkerFragmentCacheHelper.class.getClassLoader());
    }

    /**
     * Builds a creator that calls {@code type}'s public {@code (Parcel)} constructor.
     *
     * @param type the class to create.
     * @param <X> the type.
     * @return the creator.
     */
    protected static <X extends Parcelable> Parcelable.Creator<X> newCreator(final Class<X> type) {
        return new Parcelable.Creator<X>() {
            @Override
            public X createFromParcel(final Parcel source) {
                try {
                    // getConstructor finds only a public constructor taking a Parcel; a subclass
                    // without one fails here when unparcelled, with the cause wrapped in
                    // IllegalStateException.
                    final Constructor<X> constructor = type.getConstructor(Parcel.class);
                    constructor.setAccessible(true);
                    return constructor.newInstance(source);
                } catch (final Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public X[] newArray(final int size) {
                // Array.newInstance creates an array whose runtime type is X[], so this unchecked
                // cast cannot fail.
                return (X[]) Array.newInstance(type, size);
            }
        };
    }

    /**
     * @return the tag the worker runs under; keyed callbacks return their key.
     */
    public String getKey() {
        // Every callback that does not override this shares one tag, the worker fragment's class
        // name.
        return LevelUpWorkerFragment.class.getName();
    }

    /**
     * @return the cache of the last worker that had one, or null.
     */
    public final LevelUpWorkerFragmentCacheHelper getCacheHelper() {
        return cacheHelper;
    }

    /**
     * Keeps a worker's cache, unless it has none.
     *
     * @param helper the worker's cache helper, or null.
     */
    public final void setCacheHelper(final LevelUpWorkerFragmentCacheHelper helper) {
        // A null helper, or one without a cache URI, leaves the previous helper in place, so a
        // later worker without a cache does not erase where an earlier run cached.
        if (null != helper && null != helper.mCacheContentUri) {
            cacheHelper = helper;
        }
    }

    /**
     * @return the cache URI handed to the worker, or null.
     */
    protected final Uri getCacheUri() {
        // Null until a helper with a URI has been set.
        return null == cacheHelper ? null : cacheHelper.mCacheContentUri;
    }

    /**
     * Caches a JSON object in a table of (key column, {@code json}) rows, replacing the row with
     * the same key; with a null key column the table is emptied first.
     *
     * @param context the context.
     * @param uri the table's content URI.
     * @param keyColumn the key column, or null.
     * @param key the key.
     * @param json the JSON text.
     */
    protected static void saveJson(final Context context, final Uri uri, final String keyColumn,
            final long key, final String json) {
        final ContentValues values = new ContentValues();
        values.put("json", json); //$NON-NLS-1$
        // Without a key column the table holds a single row: everything is deleted and the new
        // JSON inserted.
        if (null == keyColumn) {
            context.getContentResolver().delete(uri, null, null);
            context.getContentResolver().insert(uri, values);
        } else {
            values.put(keyColumn, key);
            // With a key column, the key goes into the same values and OrderStorage.saveOrder does
            // the write on that column.
            OrderStorage.saveOrder(context, uri, values, keyColumn);
        }
    }

    /**
     * Runs {@link #parseResponse} for the worker, off the main thread.
     *
     * @param context the application context.
     * @param response the successful response.
     * @return the result.
     * @throws JSONException if the response does not parse.
     */
    public final T parse(final Context context, final LevelUpResponse response)
            throws JSONException {
        // A public final entry point, so callers can run parsing without reaching the protected
        // hook.
        return parseResponse(context, response);
    }

    /**
     * Delivers a finished run on the main thread, then calls {@link #onPostExecute}.
     *
     * @param activity the current activity.
     * @param response the response.
     * @param result the parsed result.
     * @param success whether the request succeeded and parsed.
     * @param isRetry whether the run was a retry.
     */
    public final void deliver(final FragmentActivity activity, final LevelUpResponse response,
            final T result, final boolean success, final boolean isRetry) {
        // onPostExecute sits in a finally block, so it runs after onSuccess or onFailure even when
        // one of them throws; the exception still propagates after it.
        try {
            if (success) {
                onSuccess(activity, result);
            } else {
                onFailure(activity, response, isRetry);
            }
        } finally {
            onPostExecute(activity);
        }
    }

    /**
     * Parses the response, off the main thread; may write to the cache.
     *
     * @param context the application context.
     * @param response the successful response.
     * @return the result.
     * @throws JSONException if the response does not parse.
     */
    protected abstract T parseResponse(Context context, LevelUpResponse response)
            throws JSONException;

    /**
     * Called on success; does nothing by default.
     *
     * @param activity the current activity.
     * @param result the result.
     */
    protected void onSuccess(final FragmentActivity activity, final T result) {
        // Nothing by default.
    }

    /**
     * Called on failure; does nothing by default.
     *
     * @param activity the current activity.
     * @param response the response.
     * @param isRetry whether the failed run was a retry.
     */
    protected void onFailure(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {
        // Nothing by default.
    }

    /**
     * Called after every run.
     *
     * @param activity the current activity.
     */
    public void onPostExecute(final FragmentActivity activity) {
        // Nothing by default.
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Subclasses write their fields after this one by calling super first; their Parcel
        // constructors must read in the same order.
        dest.writeParcelable(cacheHelper, flags);
    }
}
