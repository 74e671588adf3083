/*
 * Builds an Order from the API object; only uuid is required, and created_at is kept as the raw
 * string.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.Order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an {@link Order}: {@code {"order": {"uuid": "...", "merchant_id": 1, "location_id": 2,
 * "merchant_name", "created_at": "2026-01-02T03:04:05Z", "total_amount": 1250}}} (cents);
 * {@code uuid} is required.
 */
public final class OrderJsonFactory extends AbstractJsonModelFactory<Order> {

    /** Creates the factory. */
    public OrderJsonFactory() {
        super("order"); //$NON-NLS-1$
    }

    @Override
    protected Order createFrom(final JSONObject json) throws JSONException {
        // Missing ids become 0, and a missing total_amount becomes a zero MonetaryValue rather
        // than null, unlike Claim's optional amount, so an Order built here always holds a
        // non-null total.
        return new Order(json.getString("uuid"), json.optLong("merchant_id"), //$NON-NLS-1$ //$NON-NLS-2$
                json.optLong("location_id"), optString(json, "merchant_name"), //$NON-NLS-1$ //$NON-NLS-2$
                optString(json, "created_at"), //$NON-NLS-1$
                new MonetaryValue(json.optLong("total_amount"))); //$NON-NLS-1$
    }
}
