package com.meldelia.levelup.ui.locationcredit;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.BadRequestException;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.user.BaseRequestFactory;
import com.meldelia.levelup.core.net.request.user.LocationRequestFactory;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.model.ProximateLocation;

import org.json.JSONObject;

/**
 * Create requests to fetch location credit.
 */
public final class LocationCreditRequestFactory {

    /**
     * Construct a new request to fetch the credit available at a proximate location.
     * 
     * @param context a Context.
     * @param proximateLocation the location object to retrieve credit for.
     * @param listener the response listener for the request
     * @return an unstarted request.
     */
    public final JsonObjectRequest createRequest(final Context context,
            final ProximateLocation proximateLocation, final Response.Listener<JSONObject> listener) {
        // This factory is used only for its context and access-token retriever fields.
        final BaseRequestFactory levelUpRequestFactory = new LocationRequestFactory(context,
                new AccessTokenCacheRetriever());

        // Example: a location with ID 42 gives the path "locations/42/credit".
        final String path = DeviceCurrency.checkNotNull(
                String.format("locations/%s/credit", Long.toString(proximateLocation.location.getId())));

        // A GET request against version 15 of the API
        final AbstractRequest request = new LevelUpRequest(levelUpRequestFactory.context,
                HttpMethod.GET, "v15", path, null, null, levelUpRequestFactory.accessTokenRetriever);
        final String url;
        try {
            // A BadRequestException is rethrown unchecked, so building the URL either succeeds or
            // fails the call.
            url = request.getUrl().toString();
        } catch (final BadRequestException e) {
            throw new RuntimeException(e);
        }
        // The AbstractRequest is kept only to supply headers. The URL is passed as a string.
        final LocationCreditRequest creditRequest = new LocationCreditRequest(this, url, listener,
                request, context);
        creditRequest.setTag(listener);

        return creditRequest;
    }

}
