/*
 * Keeps the loyalty refresh behaviour of LoyaltyRefreshCallback except for one hook:
 * onRetriesExhausted has an empty body. A refresh that still fails after its retries therefore
 * causes no dialog or other visible reaction. Both constructors pass straight to the superclass,
 * so the request, the tag and the parceled state are handled there. CREATOR comes from the shared
 * newCreator helper for this exact class, so an unparceled callback keeps the silent behaviour.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.LoyaltyRefreshCallback;

/**
 * Refreshes the cached loyalty in the background: a failure that a retry doesn't mend shows no
 * error.
 */
public final class NoNetworkErrorLoyaltyRefreshCallback extends LoyaltyRefreshCallback {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<NoNetworkErrorLoyaltyRefreshCallback> CREATOR =
            newCreator(NoNetworkErrorLoyaltyRefreshCallback.class);

    /**
     * @param request the loyalty request.
     * @param tag the tag of the worker and the callback.
     */
    public NoNetworkErrorLoyaltyRefreshCallback(final AbstractRequest request, final String tag) {
        super(request, tag);
    }

    /**
     * @param in the parcel to read from.
     */
    public NoNetworkErrorLoyaltyRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected void onRetriesExhausted(final FragmentActivity activity,
            final LevelUpResponse response, final boolean isRetry) {
        // Silent: the drawer keeps the credit it shows.
    }
}
