/*
 * Extends the cached-token lookup with a bounded wait: it returns a cached token at once, or else
 * sleeps on LOCK until put notifies or the deadline passes.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.AccessToken;

/**
 * Like {@link AccessTokenCacheRetriever}, but waits up to {@link #WAIT_MILLIS} for a token to be
 * cached. Call off the main thread.
 */
public final class AwaitingAccessTokenCacheRetriever extends AccessTokenCacheRetriever {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<AwaitingAccessTokenCacheRetriever> CREATOR =
            new Parcelable.Creator<AwaitingAccessTokenCacheRetriever>() {
                @Override
                public AwaitingAccessTokenCacheRetriever createFromParcel(final Parcel in) {
                    return new AwaitingAccessTokenCacheRetriever();
                }

                @Override
                public AwaitingAccessTokenCacheRetriever[] newArray(final int size) {
                    return new AwaitingAccessTokenCacheRetriever[size];
                }
            };

    /** The longest wait for a token. */
    private static final long WAIT_MILLIS = 3000;

    @Override
    public AccessToken getAccessToken(final Context context) {
        // The deadline uses monotonic nanoTime: 3000 ms × 1,000,000 gives 3,000,000,000 ns from
        // now.
        final long end = System.nanoTime() + WAIT_MILLIS * 1000000L;
        AccessToken token = super.getAccessToken(context);
        // Comparing by subtraction stays correct even if nanoTime wraps around.
        while (null == token && System.nanoTime() - end < 0) {
            synchronized (LOCK) {
                try {
                    // The 250 ms timeout catches a put made between the read and the wait. With no
                    // token at all, the loop runs about twelve times and then returns null.
                    LOCK.wait(250);
                } catch (final InterruptedException e) {
                    // The interrupt flag is restored and null is returned, so the request goes
                    // without a token.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            token = super.getAccessToken(context);
        }
        return token;
    }
}
