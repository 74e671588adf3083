/*
 * Turns a user JSON object into a User. createFrom copies custom_attributes into a string map and
 * requires the id. It maps gender text onto User.Gender and reads the other fields as optional
 * strings or a boolean. Both a missing id and an unknown gender reach the caller as JSONException.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Reads a {@link User}: {@code {"user": {"id": 1, "email", "first_name", "last_name", "born_at":
 * "1990-05-17T00:00:00Z", "gender": "male", "custom_attributes": {"favorite_location": "3"},
 * "debit_card_only": false}}}; {@code gender} is male or female, {@code id} is required.
 */
public final class UserJsonFactory extends AbstractJsonModelFactory<User> {

    /** Creates the factory. */
    public UserJsonFactory() {
        super("user"); //$NON-NLS-1$
    }

    @Override
    protected User createFrom(final JSONObject json) throws JSONException {
        final String gender = optString(json, "gender"); //$NON-NLS-1$
        // custom_attributes is optional, and a value that is absent or not an object yields null
        // here.
        final JSONObject attributes = json.optJSONObject("custom_attributes"); //$NON-NLS-1$
        // The map stays null when the key is absent, but it is an empty map when the object is
        // present and empty, so the User can tell the two cases apart.
        Map<String, String> customAttributes = null;
        if (null != attributes) {
            customAttributes = new HashMap<String, String>();
            for (final Iterator<String> keys = attributes.keys(); keys.hasNext();) {
                final String key = keys.next();
                // Every value is read through optString, whatever JSON type it has.
                customAttributes.put(key, optString(attributes, key));
            }
        }
        try {
            // The id is required, and getLong throws JSONException when it is absent. born_at is
            // passed on as raw text without being parsed as a date.
            return new User(json.getLong("id"), optString(json, "email"), //$NON-NLS-1$ //$NON-NLS-2$
                    optString(json, "first_name"), optString(json, "last_name"), //$NON-NLS-1$ //$NON-NLS-2$
                    optString(json, "born_at"), null == gender ? null //$NON-NLS-1$
                            : User.Gender.valueOf(gender.toUpperCase(Locale.US)),
                    customAttributes, json.optBoolean("debit_card_only")); //$NON-NLS-1$
        } catch (final IllegalArgumentException e) {
            // An unknown gender such as "other" makes valueOf throw. The error is rethrown as
            // JSONException, the same type as a missing id, whereas "female" maps to FEMALE.
            throw new JSONException(e.getMessage());
        }
    }
}
