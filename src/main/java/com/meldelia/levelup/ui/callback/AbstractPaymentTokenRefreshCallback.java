/*
 * Keyed, retrying callback for a payment token request whose body is neither parsed nor cached:
 * parseResponse yields null, so a subclass's onSuccess receives null and learns only that the
 * request succeeded.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;

/**
 * Retrying callback of a payment token request; its answer is not kept.
 */
public abstract class AbstractPaymentTokenRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * @param userRequest the request.
     * @param key the key to store the callback under.
     */
    public AbstractPaymentTokenRefreshCallback(final AbstractRequest userRequest,
            final String key) {
        super(userRequest, key);
    }

    /**
     * @param in the parcel to read from.
     */
    public AbstractPaymentTokenRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response) {
        // Not final, so a subclass may parse the body instead.
        return null;
    }
}
