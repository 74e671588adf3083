/*
 * Builds one Error from an error object; fromList turns the API's array of them into a list,
 * keeping their order.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Error;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an {@link Error}: {@code {"error": {"code": "NO_CREDIT_CARD", "message": "..."}}}; an
 * error answer is an array of these. {@code code} is required.
 */
public final class ErrorJsonFactory extends AbstractJsonModelFactory<Error> {

    /** Creates the factory. */
    public ErrorJsonFactory() {
        super("error"); //$NON-NLS-1$
    }

    @Override
    protected Error createFrom(final JSONObject json) throws JSONException {
        // The code is required and its absence throws, while a missing or null message becomes
        // null.
        return new Error(json.getString("code"), optString(json, "message")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
