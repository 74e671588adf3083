/*
 * Builds the GET of the user's loyalty at one merchant on the v15 API, using the inherited context
 * and the token source given at construction. Unlike most factories here, it accepts any
 * AccessTokenRetriever, not only the cached one.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;

import java.util.Locale;

/**
 * Builds the user's loyalty requests.
 */
public final class LoyaltyRequestFactory extends AbstractRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source.
     */
    public LoyaltyRequestFactory(final Context context, final AccessTokenRetriever retriever) {
        super(context, retriever);
    }

    /**
     * @param merchantId the merchant's id.
     * @return GET v15/merchants/{id}/loyalty.
     */
    public AbstractRequest createLoyaltyRequest(final long merchantId) {
        // Locale.US formats the long id in ASCII digits: merchant 7 yields merchants/7/loyalty.
        return new LevelUpRequest(context, HttpMethod.GET, "v15", //$NON-NLS-1$
                String.format(Locale.US, "merchants/%d/loyalty", merchantId), null, null, //$NON-NLS-1$
                accessTokenRetriever);
    }
}
