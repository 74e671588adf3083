package com.meldelia.levelup.ui.locationcredit;

import com.android.volley.Response;
import com.meldelia.levelup.core.model.LocationCredit;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.factory.json.LocationCreditJsonFactory;
import com.meldelia.levelup.ui.model.ProximateLocation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for location-credit data returned from the API. Performs parsing of data and storage of credit
 * response to current map of data.
 * 
 */
public abstract class LocationCreditListener implements Response.Listener {
    /**
     * The location relevant to this listener.
     */
    public ProximateLocation location;

    /**
     * The listener stores its resultant credits here.
     */
    private final HashMap<Long, MonetaryValue> credits;

    /**
     * Construct a LocationCreditListener.
     * 
     * @param credits the HashMap to store credits returned by this listener in.
     * @param location the location this object is responsible for.
     */
    public LocationCreditListener(final HashMap<Long, MonetaryValue> credits,
            final ProximateLocation location) {
        // The credits map is shared with the caller. Results for every location land in that one
        // map, keyed by location ID.
        this.location = location;
        this.credits = credits;
    }

    @Override
    public final void onResponse(final Object response) {
        // The response must be a JSONObject. Any other type throws ClassCastException here.
        final JSONObject json = (JSONObject) response;

        LocationCredit credit = null;
        try {
            credit = new LocationCreditJsonFactory().from(json);
        } catch (final JSONException e) {
            // If parsing fails, nothing is stored and onCreditLoaded is not called.
            return;
        }

        // The entry is stored before the callback runs, so onCreditLoaded sees the new value in
        // the map. A later response for the same location overwrites it.
        credits.put(location.location.getId(), credit.getTotalAmountValue());
        onCreditLoaded(credit);
    }

    /**
     * Callback for when data is successfully received and saved to this object.
     * 
     * @param credit the credit object deserialized from the response.
     */
    public abstract void onCreditLoaded(final LocationCredit credit);
}
