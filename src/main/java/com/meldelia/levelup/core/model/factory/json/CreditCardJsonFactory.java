/*
 * Builds a CreditCard from the API's credit card object; only the id is required.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.CreditCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link CreditCard}: {@code {"credit_card": {"id": 1, "description": "Visa *1111",
 * "type": "Visa", "expiration_month": 3, "expiration_year": 2027, "promoted": true}}}; month and
 * year may be numbers or strings; {@code id} is required.
 */
public final class CreditCardJsonFactory extends AbstractJsonModelFactory<CreditCard> {

    /** Creates the factory. */
    public CreditCardJsonFactory() {
        super("credit_card"); //$NON-NLS-1$
    }

    @Override
    protected CreditCard createFrom(final JSONObject json) throws JSONException {
        // The expiration fields go through optString, which accepts either form: a number 3 and a
        // string "3" both arrive as "3", and missing ones become null. A missing promoted flag
        // reads as false.
        return new CreditCard(json.getLong("id"), optString(json, "description"), //$NON-NLS-1$ //$NON-NLS-2$
                optString(json, "type"), optString(json, "expiration_month"), //$NON-NLS-1$ //$NON-NLS-2$
                optString(json, "expiration_year"), json.optBoolean("promoted")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
