/*
 * Keeps the access token that login obtained in PreferenceStorage as JSON text under one key, and
 * hands it to requests. put stores the token and then wakes any thread waiting on LOCK, clear
 * removes it, and getAccessToken re-reads and re-parses it on every call. The class has no
 * instance state, so parceling writes and reads nothing.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.factory.json.AccessTokenJsonFactory;
import com.meldelia.levelup.core.storage.PreferenceStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the access token that login cached. {@link #put(Context, AccessToken)} caches one,
 * {@link #clear(Context)} forgets it; both are kept through {@link PreferenceStorage}.
 */
public class AccessTokenCacheRetriever implements AccessTokenRetriever {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<AccessTokenCacheRetriever> CREATOR =
            new Parcelable.Creator<AccessTokenCacheRetriever>() {
                @Override
                public AccessTokenCacheRetriever createFromParcel(final Parcel in) {
                    // Nothing is read from the parcel, matching the writeToParcel that writes
                    // nothing.
                    return new AccessTokenCacheRetriever();
                }

                @Override
                public AccessTokenCacheRetriever[] newArray(final int size) {
                    return new AccessTokenCacheRetriever[size];
                }
            };

    /** Preference key of the token's JSON. */
    private static final String KEY = AccessTokenCacheRetriever.class.getName()
            + ".string_access_token"; //$NON-NLS-1$

    /** Notified when a token is put. */
    /* package */static final Object LOCK = new Object();

    /**
     * Caches the token for later requests.
     *
     * @param context the context.
     * @param token the token.
     */
    public static void put(final Context context, final AccessToken token) {
        final JSONObject json = new JSONObject();
        try {
            json.put("token", token.getAccessToken()); //$NON-NLS-1$
            json.put("user_id", token.getUserId()); //$NON-NLS-1$
        } catch (final JSONException e) {
            // A put failure on these fixed keys is treated as a programming error and rethrown
            // unchecked.
            throw new AssertionError(e);
        }
        // The token is stored before notifying, so a woken waiter's re-read finds it.
        PreferenceStorage.putString(context, KEY, json.toString());
        // Object monitor rules require holding the lock to call notifyAll. The call wakes every
        // AwaitingAccessTokenCacheRetriever waiting on LOCK.
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }

    /**
     * Forgets the cached token.
     *
     * @param context the context.
     */
    public static void clear(final Context context) {
        // clear sends no notification, so waiters keep polling until their deadline.
        PreferenceStorage.remove(context, KEY);
    }

    @Override
    public AccessToken getAccessToken(final Context context) {
        final String json = PreferenceStorage.getString(context, KEY);
        try {
            // Storage is read again on every call, so a put or clear takes effect on the next
            // request. A null preference means no token.
            return null == json ? null : new AccessTokenJsonFactory().from(new JSONObject(json));
        } catch (final JSONException e) {
            // Stored text that does not parse counts as no token, and requests then go without
            // Authorization.
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Stateless.
    }
}
