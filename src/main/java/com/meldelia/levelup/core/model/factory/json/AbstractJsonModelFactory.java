/*
 * Turns web API JSON into model objects: subclasses supply only createFrom for a bare object,
 * while from and fromList first strip the optional wrapper under the factory's type key. The
 * static helpers give subclasses one way to read optional values, in which a missing key and an
 * explicit JSON null both become null.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.MonetaryValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the factories that read models from the web API's JSON. An answer holds the model's
 * object either bare or wrapped under the model's key ({@code {"user": {...}}}); a list is an
 * array of such objects. Keys are snake_case; amounts are integers in minor units (cents).
 *
 * @param <T> the model.
 */
public abstract class AbstractJsonModelFactory<T> {

    /** The key the object may be wrapped under. */
    private final String mTypeKey;

    /**
     * @param typeKey the key the object may be wrapped under.
     */
    protected AbstractJsonModelFactory(final String typeKey) {
        mTypeKey = typeKey;
    }

    /**
     * @param json the object, bare or wrapped.
     * @return the model.
     * @throws JSONException if a required key is missing or of the wrong type.
     */
    public final T from(final JSONObject json) throws JSONException {
        // Any JSON object stored under the type key is taken as the wrapper: for a "location"
        // factory, {"location": {"id": 1}} yields {"id": 1}, while a bare {"id": 1} has no such
        // object and is used as it is.
        final JSONObject wrapped = json.optJSONObject(mTypeKey);
        return createFrom(null == wrapped ? json : wrapped);
    }

    /**
     * @param array the objects, each bare or wrapped.
     * @return the models, in order.
     * @throws JSONException if an element is not a valid object.
     */
    public final List<T> fromList(final JSONArray array) throws JSONException {
        final List<T> list = new ArrayList<T>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws when an element is not an object, so one bad element fails the
            // whole list instead of being skipped.
            list.add(from(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * @param json the bare object.
     * @return the model.
     * @throws JSONException if a required key is missing or of the wrong type.
     */
    protected abstract T createFrom(JSONObject json) throws JSONException;

    /**
     * @return the string under {@code key}, or null when it is missing or null.
     */
    protected static String optString(final JSONObject json, final String key) {
        // isNull is true both for an absent key and for JSON null; any other value is turned into
        // a string, so a number 3 comes back as "3".
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * @return the strings under {@code keys}, each null when missing or null.
     */
    protected static String[] optStrings(final JSONObject json, final String... keys) {
        final String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = optString(json, keys[i]);
        }
        return values;
    }

    /**
     * @return the amount in cents under {@code key}, or null when it is missing or null.
     * @throws JSONException if the value is not a number.
     */
    protected static MonetaryValue optMonetaryValue(final JSONObject json, final String key)
            throws JSONException {
        return json.isNull(key) ? null : new MonetaryValue(json.getLong(key));
    }
}
