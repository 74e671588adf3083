/*
 * Builds a LocationCredit from the API object by wrapping its required total_amount in a
 * MonetaryValue.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.LocationCredit;
import com.meldelia.levelup.core.model.MonetaryValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link LocationCredit}: {@code {"location_credit": {"total_amount": 500}}} (cents);
 * {@code total_amount} is required.
 */
public final class LocationCreditJsonFactory extends AbstractJsonModelFactory<LocationCredit> {

    /** Creates the factory. */
    public LocationCreditJsonFactory() {
        super("location_credit"); //$NON-NLS-1$
    }

    @Override
    protected LocationCredit createFrom(final JSONObject json) throws JSONException {
        // getLong throws when total_amount is missing, so unlike the optional amounts in other
        // factories this never falls back to null or zero.
        return new LocationCredit(new MonetaryValue(json.getLong("total_amount"))); //$NON-NLS-1$
    }
}
