/*
 * Parses a loyalty response into a Loyalty, writes the body as received into LoyaltyContract's
 * table under the merchant_id column, and returns the Loyalty. Failures get the inherited resend
 * and retry dialog, and the class is not final, so subclasses may change parsing or the retry
 * policy.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.factory.json.LoyaltyJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.LoyaltyContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches a fetched {@link Loyalty} under its merchant id in {@link LoyaltyContract}.
 */
public class LoyaltyRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<LoyaltyRefreshCallback> CREATOR =
            newCreator(LoyaltyRefreshCallback.class);

    /**
     * @param request the loyalty request.
     * @param tag the tag of the worker and the callback.
     */
    public LoyaltyRefreshCallback(final AbstractRequest request, final String tag) {
        super(request, tag);
    }

    /**
     * @param in the parcel to read from.
     */
    public LoyaltyRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        final Loyalty loyalty = new LoyaltyJsonFactory().from(new JSONObject(response.data));
        // Keyed by the merchant's id rather than an id of the loyalty itself, so entries are
        // looked up per merchant; the URI is always LoyaltyContract's, whatever cache helper the
        // worker gave.
        saveJson(context, LoyaltyContract.getContentUri(context), "merchant_id", loyalty.getMerchantId(), response.data); //$NON-NLS-1$
        return loyalty;
    }
}
