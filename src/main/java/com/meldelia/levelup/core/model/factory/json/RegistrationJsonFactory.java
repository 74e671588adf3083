/*
 * Turns a registration JSON object into a Registration built from its optional app name and
 * description.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Registration;

import org.json.JSONObject;

/**
 * Reads a {@link Registration}: {@code {"registration": {"app_name": "...", "description":
 * "..."}}}; both are optional.
 */
public final class RegistrationJsonFactory extends AbstractJsonModelFactory<Registration> {

    /** Creates the factory. */
    public RegistrationJsonFactory() {
        // Passes the root key "registration" to the base factory.
        super("registration"); //$NON-NLS-1$
    }

    @Override
    protected Registration createFrom(final JSONObject json) {
        // Neither field is required, so this method declares no JSONException.
        return new Registration(optString(json, "app_name"), optString(json, "description")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
