package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.model.factory.json.InterstitialJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractReceiptFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The callback for an {@link Interstitial} response.
 */
public final class ReceiptActivity$InterstitialRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Callback CREATOR.
     */
    public static final Parcelable.Creator<ReceiptActivity$InterstitialRefreshCallback> CREATOR =
            newCreator(ReceiptActivity$InterstitialRefreshCallback.class);

    /**
     * Parse the response into an object to be posted to the main thread.
     *
     * @param unused the context in which parsing is occurring.
     * @param response the response to handle.
     *
     * @return the parsed {@link Interstitial}.
     * @throws JSONException if there was an error parsing the JSON response.
     */
    @Override
    protected final Parcelable parseResponse(final Context unused, final LevelUpResponse response)
            throws JSONException {
        final InterstitialJsonFactory factory = new InterstitialJsonFactory();

        // Throws JSONException when response.data is not a JSON object.
        return factory.from(new JSONObject(response.data));
    }

    /**
     * Handle a successful interstitial request, passing the interstitial to the receipt fragment.
     *
     * @param activity the receipt activity.
     * @param result the result to be processed.
     */
    @Override
    protected final void onSuccess(final FragmentActivity activity, final Parcelable result) {
        // The cast holds because parseResponse only returns an Interstitial.
        final Interstitial interstitial = (Interstitial) result;

        final ReceiptActivity receiptActivity = (ReceiptActivity) activity;

        final FragmentManager fragmentManager = receiptActivity.getSupportFragmentManager();
        final AbstractReceiptFragment receiptFragment =
                (AbstractReceiptFragment) fragmentManager
                        .findFragmentByTag(AbstractReceiptFragment.class.getName());

        // With no receipt fragment under the tag, the interstitial is dropped.
        if (null != receiptFragment) {
            receiptFragment.setInterstitial(interstitial);
        }
    }

    /**
     * Instantiates a new interstitial callback.
     *
     * @param request the request used to download the interstitial.
     * @param tag the tag to store the callback with.
     */
    public ReceiptActivity$InterstitialRefreshCallback(final AbstractRequest request, final String tag) {
        super(request, tag);
    }

    /**
     * Instantiates a new interstitial callback.
     *
     * @param parcel the parcel to read from.
     */
    public ReceiptActivity$InterstitialRefreshCallback(final Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void onRetry(final FragmentActivity activity) {
        // Retries reach the superclass only after the shared count reaches two. Earlier calls just
        // bump the count, and the order callback's calls count as well.
        if (ReceiptActivity.incrementAndCheckCallbacks(activity)) {
            super.onRetry(activity);
        }
    }

    /**
     * Handles the callback reporting an interstitial failure by clearing the interstitial.
     *
     * @param activity the receipt activity.
     * @param response the response.
     * @param isRetry the retry flag passed on to the superclass.
     */
    @Override
    protected final void onRetriesExhausted(final FragmentActivity activity,
            final LevelUpResponse response, final boolean isRetry) {
        // After the superclass has handled it, the fragment's interstitial is set to null, if the
        // fragment exists.
        super.onRetriesExhausted(activity, response, isRetry);

        final ReceiptActivity receiptActivity = (ReceiptActivity) activity;

        final FragmentManager fragmentManager = receiptActivity.getSupportFragmentManager();
        final AbstractReceiptFragment receiptFragment =
                (AbstractReceiptFragment) fragmentManager
                        .findFragmentByTag(AbstractReceiptFragment.class.getName());

        if (null != receiptFragment) {
            receiptFragment.setInterstitial(null);
        }
    }

    /**
     * Determines whether the callback should be retried.
     *
     * @param activity the receipt activity.
     * @param response The response.
     * @param isRetry the retry flag.
     * @return Whether a retry should be sent.
     */
    @Override
    public final boolean shouldRetry(final FragmentActivity activity,
            final LevelUpResponse response, final boolean isRetry) {

        // Never retry
        return false;
    }
}
