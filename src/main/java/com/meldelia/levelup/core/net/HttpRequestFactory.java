/*
 * Builds GET requests for absolute URLs the server returned, such as a LevelUpResponse's next-page
 * URL.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.net.Uri;

/**
 * Builds requests of absolute URLs the server handed out (next pages).
 */
public final class HttpRequestFactory {

    /**
     * @param context the context.
     */
    public HttpRequestFactory(final Context context) {
        // Requests of absolute URLs need no resources.
    }

    /**
     * @param url the URL.
     * @param retriever the token source, may be null.
     * @return a GET of the URL.
     */
    public AbstractRequest createGetRequest(final Uri url, final AccessTokenRetriever retriever) {
        // The URL is used as given, with no version, query or body added, and the retriever, if
        // any, supplies the token.
        return new LevelUpRequest(url.toString(), retriever);
    }
}
