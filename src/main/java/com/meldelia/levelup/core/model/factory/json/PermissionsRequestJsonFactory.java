/*
 * Turns a permissions-request JSON object into a PermissionsRequest with its state, app name and
 * permission list. createFrom reads the state first and converts an unknown state name into a
 * JSONException. It then collects the permissions, which may be wrapped or bare, and reads the
 * required id last. The helpers optString and optStrings come from AbstractJsonModelFactory.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Permission;
import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.PermissionsRequest$State;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a {@link PermissionsRequest}: {@code {"permissions_request": {"id": 1, "state":
 * "pending", "app_name": "...", "permissions": [{"permission": {"description", "keyname"}}]}}};
 * {@code state} is pending, accepted or rejected. {@code id} and {@code state} are required.
 */
public final class PermissionsRequestJsonFactory extends
        AbstractJsonModelFactory<PermissionsRequest> {

    /** Creates the factory. */
    public PermissionsRequestJsonFactory() {
        // Passes the root key this factory's JSON is wrapped in to the base factory.
        super("permissions_request"); //$NON-NLS-1$
    }

    @Override
    protected PermissionsRequest createFrom(final JSONObject json) throws JSONException {
        final PermissionsRequest$State state;
        try {
            // Uppercasing with Locale.US keeps the mapping independent of the device locale, so
            // "pending" always becomes PENDING. A missing state makes getString throw
            // JSONException before any other field is read.
            state = PermissionsRequest$State.valueOf(json.getString("state") //$NON-NLS-1$
                    .toUpperCase(Locale.US));
        } catch (final IllegalArgumentException e) {
            // An unknown state such as "draft" makes valueOf throw IllegalArgumentException. It is
            // rethrown as JSONException, so callers handle one exception type for every bad input.
            throw new JSONException(e.getMessage());
        }
        final List<Permission> permissions = new ArrayList<Permission>();
        // A missing or non-array "permissions" gives null here, and the loop condition then yields
        // an empty list rather than failing.
        final JSONArray array = json.optJSONArray("permissions"); //$NON-NLS-1$
        for (int i = 0; null != array && i < array.length(); i++) {
            final JSONObject item = array.getJSONObject(i);
            // Items may be wrapped as {"permission": {...}} or given bare, and both shapes are
            // read.
            final JSONObject permission = item.optJSONObject("permission"); //$NON-NLS-1$
            // values[0] is the description and values[1] the keyname, in the order the keys are
            // named.
            final String[] values = optStrings(null == permission ? item : permission,
                    "description", "keyname"); //$NON-NLS-1$ //$NON-NLS-2$
            permissions.add(new Permission(values[0], values[1]));
        }
        // The id is required: getLong throws JSONException when it is missing or not a number.
        return new PermissionsRequest(json.getLong("id"), state, //$NON-NLS-1$
                optString(json, "app_name"), permissions); //$NON-NLS-1$
    }
}
