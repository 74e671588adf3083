/*
 * Builds the requests that list, fetch and answer the permissions requests apps send to the user.
 * All of them go to v15 under permissions_requests and use the cached-token source. Listing and
 * fetching are plain GETs; answering is a PUT of a one-field JSON state. The private path helper
 * builds every item path from the one PATH constant, so the collection and its items cannot drift
 * apart.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JSONObjectRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Builds the requests of apps' permissions requests to the user.
 */
public final class PermissionsRequestFactory extends AbstractRequestFactory {

    /** Path of the user's permissions requests. */
    private static final String PATH = "permissions_requests"; //$NON-NLS-1$

    /**
     * @param context the context.
     * @param retriever the token source.
     */
    public PermissionsRequestFactory(final Context context,
            final AccessTokenCacheRetriever retriever) {
        super(context, retriever);
    }

    /**
     * @return GET v15/permissions_requests: the user's requests (an array).
     */
    public AbstractRequest createRequest() {
        return new LevelUpRequest(context, HttpMethod.GET, "v15", PATH, null, null, //$NON-NLS-1$
                accessTokenRetriever);
    }

    /**
     * @param id the request's id.
     * @return GET v15/permissions_requests/{id}.
     */
    public AbstractRequest fetchRequest(final long id) {
        return new LevelUpRequest(context, HttpMethod.GET, "v15", path(id), null, null, //$NON-NLS-1$
                accessTokenRetriever);
    }

    /**
     * @param id the request's id.
     * @param accepted true to accept, false to reject.
     * @return PUT v15/permissions_requests/{id} with
     *         {@code {"permissions_request": {"state": "accepted"|"rejected"}}}.
     */
    public AbstractRequest answerRequest(final long id, final boolean accepted) {
        final JSONObject body = new JSONObject();
        try {
            // The state is exactly accepted or rejected: answerRequest(5, true) sends
            // {"permissions_request":{"state":"accepted"}} to permissions_requests/5.
            body.put("permissions_request", new JSONObject().put("state", //$NON-NLS-1$ //$NON-NLS-2$
                    accepted ? "accepted" : "rejected")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (final JSONException e) {
            // Putting string literals into new objects is not expected to fail, so an exception
            // becomes an error rather than a null request reaching the caller.
            throw new AssertionError(e);
        }
        return new LevelUpRequest(context, HttpMethod.PUT, "v15", path(id), null, //$NON-NLS-1$
                new JSONObjectRequestBody(body), accessTokenRetriever);
    }

    /**
     * @return the path of one request.
     */
    private static String path(final long id) {
        // Locale.US keeps the id in ASCII digits, so id 12 yields permissions_requests/12.
        return String.format(Locale.US, "%s/%d", PATH, id); //$NON-NLS-1$
    }
}
