/*
 * Parses an order response, stores it in the orders content provider and returns it, and limits
 * retries of the order fetch. ReceiptActivity attaches this callback with the same orders URI and
 * a "uuid = ?" filter on the order's UUID, so the stored row is what that query selects. Retries
 * are gated by ReceiptActivity.incrementAndCheckCallbacks, whose counter is shared with the
 * interstitial callback.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.Order;
import com.meldelia.levelup.core.model.factory.json.OrderJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.OrderProviderContract;
import com.meldelia.levelup.core.storage.provider.OrderStorage;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The callback for {@link Order} refresh.
 */
public final class ReceiptActivity$OrderRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Callback CREATOR.
     */
    public static final Parcelable.Creator<ReceiptActivity$OrderRefreshCallback> CREATOR =
            newCreator(ReceiptActivity$OrderRefreshCallback.class);

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Parcelable parseResponse(final Context context,
            final LevelUpResponse response) throws JSONException {

        final OrderJsonFactory factory = new OrderJsonFactory();

        // Throws JSONException if the body is not a JSON object, before anything is written to
        // storage.
        final Order order = factory.from(new JSONObject(response.data));

        final Uri uri = OrderProviderContract.getOrdersUri(context);

        // The last argument names the uuid column, the same column ReceiptActivity filters the
        // orders URI on.
        OrderStorage.saveOrder(context, uri,
                OrderProviderContract.toContentValues(order),
                DeviceCurrency.nonNull("uuid")); //$NON-NLS-1$

        // The same Order instance that was just saved is what the superclass receives as the
        // parsed result.
        return order;
    }

    /**
     * Default constructor.
     *
     * @param request request.
     * @param tag tag.
     */
    public ReceiptActivity$OrderRefreshCallback(final AbstractRequest request, final String tag) {
        super(request, tag);
    }

    /**
     * Parcel constructor.
     *
     * @param parcel parcel.
     */
    public ReceiptActivity$OrderRefreshCallback(final Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void onRetry(final FragmentActivity activity) {
        // A retry is only passed on once the shared count reaches two. From a count of 0, the
        // first retry makes it 1 and is dropped; the second makes it 2 and goes through. A retry
        // from the interstitial callback also raises the count, so it can make the next order
        // retry pass sooner.
        if (ReceiptActivity.incrementAndCheckCallbacks(activity)) {
            super.onRetry(activity);
        }
    }
}
