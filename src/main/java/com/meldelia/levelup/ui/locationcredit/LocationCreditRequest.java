package com.meldelia.levelup.ui.locationcredit;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.meldelia.levelup.core.net.AbstractRequest;

import java.util.Map;

/**
 * Request to fetch location credit.
 * 
 */
final class LocationCreditRequest extends JsonObjectRequest {

    /**
     * The factory that built this object.
     */
    final LocationCreditRequestFactory creator;

    /**
     * The AbstractRequest to use to generate headers.
     */
    final AbstractRequest request;

    /**
     * The Context to use.
     */
    final Context context;

    /**
     * Construct a new request.
     * 
     * @param creator the factory that created this object.
     * @param url the URL to use for this request.
     * @param listener the listener to call when the request fulfils.
     * @param request the request to use, see {@link LocationCreditRequest#request}.
     * @param context a context.
     */
    LocationCreditRequest(final LocationCreditRequestFactory creator,
            final String url, final Response.Listener listener,
            final AbstractRequest request, final Context context) {

        // The URL and listener go to the superclass. This class only adds the headers.
        super(url, listener, null);
        this.creator = creator;
        this.request = request;
        this.context = context;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Headers are fetched from the wrapped request on every call, not stored on this object.
        return request.getRequestHeaders(context);
    }
}
