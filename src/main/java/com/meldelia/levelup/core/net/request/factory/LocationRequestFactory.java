/*
 * Builds the paged location list requests. The first page is a GET of v15/locations; each later
 * page is a GET of whatever next-page URL the previous answer linked to, built by the injected
 * HTTP request factory. Both use the same token source, which is null for anonymous lists.
 * Subclasses override the two page methods to add conditions. They call the final
 * createLocationsRequest, so the path and version stay fixed.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;
import android.net.Uri;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.HttpRequestFactory;
import com.meldelia.levelup.core.net.LevelUpRequest;

import java.util.Map;

/**
 * Builds the paged location list requests: the first page, then the next-page URL each answer
 * links to.
 */
public class LocationRequestFactory extends AbstractRequestFactory {

    /** Builds the next-page requests. */
    private final HttpRequestFactory mHttpRequestFactory;

    /**
     * An anonymous factory.
     *
     * @param context the context.
     */
    public LocationRequestFactory(final Context context) {
        // The public constructor is anonymous and makes its own HTTP factory from the same
        // context.
        this(context, null, new HttpRequestFactory(context));
    }

    /**
     * @param context the context.
     * @param retriever the token source, may be null.
     * @param httpRequestFactory builds the next-page requests.
     */
    protected LocationRequestFactory(final Context context, final AccessTokenRetriever retriever,
            final HttpRequestFactory httpRequestFactory) {
        super(context, retriever);
        mHttpRequestFactory = httpRequestFactory;
    }

    /**
     * @return GET v15/locations, the first page of all locations; may be null.
     */
    public AbstractRequest createFirstPageRequest() {
        return createLocationsRequest(null);
    }

    /**
     * @param nextPageUri the URL the last page linked to.
     * @return a GET of it; may be null.
     */
    public AbstractRequest createNextPageRequest(final Uri nextPageUri) {
        // The URI is passed on exactly as given; nothing here checks where it points, so the
        // server's link decides the next page.
        return mHttpRequestFactory.createGetRequest(nextPageUri, accessTokenRetriever);
    }

    /**
     * @param query the query parameters, may be null.
     * @return GET v15/locations.
     */
    protected final AbstractRequest createLocationsRequest(final Map<String, String> query) {
        return new LevelUpRequest(context, HttpMethod.GET, "v15", "locations", query, null, //$NON-NLS-1$ //$NON-NLS-2$
                accessTokenRetriever);
    }
}
