/*
 * Builds an AccessToken from the API's access-token object, whether it arrives wrapped or bare.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an {@link AccessToken}: {@code {"access_token": {"token": "...", "user_id": 1}}};
 * {@code token} is required.
 */
public final class AccessTokenJsonFactory extends AbstractJsonModelFactory<AccessToken> {

    /** Creates the factory. */
    public AccessTokenJsonFactory() {
        super("access_token"); //$NON-NLS-1$
    }

    @Override
    protected AccessToken createFrom(final JSONObject json) throws JSONException {
        // A missing token throws, while a missing user_id silently becomes 0 through optLong, so
        // an absent id cannot be told apart from id 0.
        return new AccessToken(json.getString("token"), json.optLong("user_id")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
