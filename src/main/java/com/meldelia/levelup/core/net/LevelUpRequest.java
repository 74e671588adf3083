/*
 * Builds the concrete web API request. Two constructors assemble the URL from the scheme and
 * authority string resources, the API version, the path and query parameters. A third takes an
 * absolute URL for next-page GETs. The retriever decides whether the Authorization header is sent.
 * All state lives in AbstractRequest, so parceling simply delegates to it.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.ui.StringResourceIds;

import java.util.Map;

/**
 * A request to {@code <levelup_api_scheme>://<levelup_api_authority>/<apiVersion>/<path>?<query>};
 * anonymous without a retriever, carrying the cached access token with one.
 */
public final class LevelUpRequest extends AbstractRequest {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<LevelUpRequest> CREATOR =
            new Parcelable.Creator<LevelUpRequest>() {
                @Override
                public LevelUpRequest createFromParcel(final Parcel in) {
                    // This is the only caller of the private Parcel constructor.
                    return new LevelUpRequest(in);
                }

                @Override
                public LevelUpRequest[] newArray(final int size) {
                    return new LevelUpRequest[size];
                }
            };

    /**
     * An anonymous request.
     *
     * @param context the context.
     * @param method the method.
     * @param apiVersion the API version, e.g. "v15".
     * @param path the path below the version, without a leading slash.
     * @param query the query parameters, may be null.
     * @param body the body, may be null.
     */
    public LevelUpRequest(final Context context, final HttpMethod method, final String apiVersion,
            final String path, final Map<String, String> query, final RequestBody body) {
        // A null retriever means getRequestHeaders never adds Authorization.
        this(context, method, apiVersion, path, query, body, null);
    }

    /**
     * A request carrying the retriever's token.
     *
     * @param context the context.
     * @param method the method.
     * @param apiVersion the API version, e.g. "v15".
     * @param path the path below the version, without a leading slash.
     * @param query the query parameters, may be null.
     * @param body the body, may be null.
     * @param retriever the token source.
     */
    public LevelUpRequest(final Context context, final HttpMethod method, final String apiVersion,
            final String path, final Map<String, String> query, final RequestBody body,
            final AccessTokenRetriever retriever) {
        // buildUrl is static because it must run before the superclass constructor, when no
        // instance state exists yet.
        super(method, buildUrl(context, apiVersion, path, query), body, retriever);
    }

    /**
     * A GET of an absolute URL the server handed out (a next page).
     *
     * @param url the URL.
     * @param retriever the token source, may be null.
     */
    public LevelUpRequest(final String url, final AccessTokenRetriever retriever) {
        // The URL is taken verbatim, with no api_key or version added, and no body is sent.
        super(HttpMethod.GET, url, null, retriever);
    }

    /**
     * @param in the parcel.
     */
    private LevelUpRequest(final Parcel in) {
        super(in);
    }

    /**
     * @return the absolute URL of the API path.
     */
    private static String buildUrl(final Context context, final String apiVersion,
            final String path, final Map<String, String> query) {
        final Uri.Builder builder = new Uri.Builder()
                .scheme(context.getString(StringResourceIds.levelup_api_scheme))
                .encodedAuthority(context.getString(StringResourceIds.levelup_api_authority))
                .appendPath(apiVersion).appendEncodedPath(path);
        // A null query leaves the URL without a "?".
        if (null != query) {
            for (final Map.Entry<String, String> entry : query.entrySet()) {
                // Keys and values are percent-encoded here, and they appear in the map's iteration
                // order.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
