/*
 * Builds a Location from the API object: the category ids array is first unpacked into an int
 * array, then the id, merchant id, nine address and contact strings, and coordinates are passed by
 * position.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link Location}: {@code {"location": {"id": 1, "merchant_id": 2, "name",
 * "merchant_name", "street_address", "extended_address", "locality", "region", "postal_code",
 * "phone", "hours", "latitude": 42.35, "longitude": -71.06, "category_ids": [3]}}}; a page of
 * locations is an array of these. {@code id} is required.
 */
public final class LocationJsonFactory extends AbstractJsonModelFactory<Location> {

    /** Creates the factory. */
    public LocationJsonFactory() {
        super("location"); //$NON-NLS-1$
    }

    @Override
    protected Location createFrom(final JSONObject json) throws JSONException {
        final JSONArray categories = json.optJSONArray("category_ids"); //$NON-NLS-1$
        // A missing category_ids array gives length zero, so the loop does not run and Location
        // receives an empty int array.
        final int[] categoryIds = new int[null == categories ? 0 : categories.length()];
        for (int i = 0; i < categoryIds.length; i++) {
            // getInt throws if an element is not a number.
            categoryIds[i] = categories.getInt(i);
        }
        // Missing coordinates come back as NaN from optDouble, not zero, and a missing merchant_id
        // as 0; the nine strings must stay in this order to land in the right fields.
        return new Location(json.getLong("id"), json.optLong("merchant_id"), //$NON-NLS-1$ //$NON-NLS-2$
                optStrings(json, "name", "merchant_name", "street_address", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "extended_address", "locality", "region", "postal_code", "phone", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                        "hours"), json.optDouble("latitude"), json.optDouble("longitude"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                categoryIds);
    }
}
