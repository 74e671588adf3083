/*
 * Worker callback for one page of orders. parseResponse reads the response body as a JSON array of
 * orders, saves each one into the orders cache, and turns the presence of a next-page URL into the
 * result. onSuccess or onFailure then reports that result to every transaction history fragment in
 * the activity. It is Parcelable through CREATOR and the Parcel constructor, and the activity is
 * looked up afresh at delivery time.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.Order;
import com.meldelia.levelup.core.model.factory.json.OrderJsonFactory;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.OrderProviderContract;
import com.meldelia.levelup.core.storage.provider.OrderStorage;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stores a page of orders in the cache and tells the history fragment whether more follow.
 */
public final class TransactionPageCallback extends LevelUpWorkerCallback<Boolean> {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<TransactionPageCallback> CREATOR =
            newCreator(TransactionPageCallback.class);

    /**
     * Creates the callback.
     */
    public TransactionPageCallback() {
        super();
    }

    /**
     * @param in the parcel to read from.
     */
    public TransactionPageCallback(final Parcel in) {
        super(in);
    }

    @Override
    public String getKey() {
        return TransactionPageCallback.class.getName();
    }

    @Override
    protected Boolean parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        final Uri uri = OrderProviderContract.getOrdersUri(context);
        // Each order is saved through OrderStorage with the "uuid" column name, and a malformed
        // body throws JSONException out of parseResponse.
        for (final Order order : new OrderJsonFactory().fromList(new JSONArray(response.data))) {
            OrderStorage.saveOrder(context, uri, OrderProviderContract.toContentValues(order),
                    "uuid"); //$NON-NLS-1$
        }
        // True exactly when the response names a next page, e.g. a last page without a next-page
        // URL gives false.
        return null != response.getNextPageUrl();
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final Boolean hasMore) {
        onPageLoaded(activity, hasMore);
    }

    @Override
    protected void onFailure(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {
        // A failure ends paging, because hasMore false stops further requests.
        onPageLoaded(activity, false);
    }

    /**
     * @param activity the current activity.
     * @param hasMore whether a next page exists.
     */
    private static void onPageLoaded(final FragmentActivity activity, final boolean hasMore) {
        // Matching fragments are found by type. Each one's loadListener must be a
        // TransactionLoadMoreCallback, or the cast throws ClassCastException. Null entries fail
        // instanceof and are skipped.
        for (final Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbstractTransactionHistoryFragment) {
                ((TransactionLoadMoreCallback) ((AbstractTransactionHistoryFragment) fragment)
                        .loadListener).onPageLoaded(hasMore);
            }
        }
    }
}
