/*
 * Builds the paged nearby-locations requests and refuses to build any while the connectivity
 * checker reports no connection. The first page is a GET of v15/locations. When a fix was given,
 * the fix's latitude and longitude go in as query parameters. Later pages reuse the next-page link
 * through the inherited HTTP factory. Callers must treat a null request as offline and skip
 * sending.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.ConnectivityChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * The nearby-locations factory: pages sorted from the last fix; no request while offline.
 */
public final class LocationListRequestFactory extends PagingRequestFactory {

    /** Tells whether a request can be made. */
    private final ConnectivityChecker mConnectivityChecker;

    /** The last fix, may be null. */
    private final Location mLastFix;

    /**
     * @param context the context.
     * @param retriever the token source.
     * @param checker tells whether a request can be made.
     * @param locationCache the cache the pages go to (not needed to build them).
     * @param lastFix the last fix, may be null.
     */
    public LocationListRequestFactory(final Context context,
            final AccessTokenCacheRetriever retriever, final ConnectivityChecker checker,
            final Uri locationCache, final Location lastFix) {
        super(context, retriever);
        mConnectivityChecker = checker;
        mLastFix = lastFix;
    }

    /**
     * @return GET v15/locations?lat=&lng= (no position without a fix); null while offline.
     */
    @Override
    public AbstractRequest createFirstPageRequest() {
        // The check runs on every call, so a factory made while offline starts building requests
        // once the connection returns.
        if (!mConnectivityChecker.isConnected()) {
            return null;
        }
        final Map<String, String> query = new HashMap<String, String>();
        // Without a fix the map stays empty and the request carries no position; with a fix,
        // Double.toString turns a latitude of 42.36 into "42.36".
        if (null != mLastFix) {
            query.put("lat", Double.toString(mLastFix.getLatitude())); //$NON-NLS-1$
            query.put("lng", Double.toString(mLastFix.getLongitude())); //$NON-NLS-1$
        }
        return createLocationsRequest(query);
    }

    /**
     * @return a GET of the next page; null while offline.
     */
    @Override
    public AbstractRequest createNextPageRequest(final Uri nextPageUri) {
        // The same connectivity check guards each following page, so paging stops while offline.
        return mConnectivityChecker.isConnected() ? super.createNextPageRequest(nextPageUri) : null;
    }
}
