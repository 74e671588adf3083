/*
 * Builds a Claim from the API's claim object, pairing the required campaign id with an optional
 * amount.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Claim;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link Claim}: {@code {"claim": {"campaign_id": 7, "value_amount": 500}}};
 * {@code campaign_id} is required, {@code value_amount} (cents) optional.
 */
public final class ClaimJsonFactory extends AbstractJsonModelFactory<Claim> {

    /** Creates the factory. */
    public ClaimJsonFactory() {
        super("claim"); //$NON-NLS-1$
    }

    @Override
    protected Claim createFrom(final JSONObject json) throws JSONException {
        // An absent or null value_amount gives a null MonetaryValue, not zero, so callers must
        // test for null.
        return new Claim(json.getLong("campaign_id"), //$NON-NLS-1$
                optMonetaryValue(json, "value_amount")); //$NON-NLS-1$
    }
}
