/*
 * Builds a Loyalty from the API object; only merchant_id is required.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Loyalty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link Loyalty}: {@code {"loyalty": {"merchant_id": 1, "loyalty_enabled": true,
 * "potential_credit_amount": 500, "progress_percent": 40, "merchant_earn_amount": 500,
 * "merchant_spend_amount": 5000, "total_volume_amount": 7000}}} (amounts in cents);
 * {@code merchant_id} is required.
 */
public final class LoyaltyJsonFactory extends AbstractJsonModelFactory<Loyalty> {

    /** Creates the factory. */
    public LoyaltyJsonFactory() {
        super("loyalty"); //$NON-NLS-1$
    }

    @Override
    protected Loyalty createFrom(final JSONObject json) throws JSONException {
        // Only potential_credit_amount becomes a MonetaryValue, and it may be null; the earn,
        // spend and volume amounts are passed as raw cent longs and, like progress_percent,
        // default to 0 when missing. A missing loyalty_enabled reads as false.
        return new Loyalty(json.getLong("merchant_id"), json.optBoolean("loyalty_enabled"), //$NON-NLS-1$ //$NON-NLS-2$
                optMonetaryValue(json, "potential_credit_amount"), //$NON-NLS-1$
                json.optInt("progress_percent"), json.optLong("merchant_earn_amount"), //$NON-NLS-1$ //$NON-NLS-2$
                json.optLong("merchant_spend_amount"), json.optLong("total_volume_amount")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
