/*
 * JsonRowLoader bound to the loyalty table: the merchant_id column is matched against the merchant
 * and the row's JSON is read with LoyaltyJsonFactory, so table changes reload it and a missing row
 * gives null.
 */
package com.meldelia.levelup.ui.loader;

import android.content.Context;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.factory.json.LoyaltyJsonFactory;
import com.meldelia.levelup.core.storage.provider.LoyaltyContract;

/**
 * Loads the cached {@link Loyalty} of a merchant, or null.
 */
public final class LoyaltyLoader extends JsonRowLoader<Loyalty> {

    /**
     * @param context the context.
     * @param merchantId the merchant's id.
     */
    public LoyaltyLoader(final Context context, final int merchantId) {
        super(context, LoyaltyContract.getContentUri(context), "merchant_id", merchantId, //$NON-NLS-1$
                new LoyaltyJsonFactory());
    }
}
