/*
 * Holds the result of one request. The constructor classes the status into an ErrorCode. It parses
 * the body as an error list only for non-2xx answers that have a body, and it pulls the next-page
 * URL out of the Link header. Everything is computed once, so the getters only read fields.
 */
package com.meldelia.levelup.core.net;

import com.meldelia.levelup.core.model.Error;
import com.meldelia.levelup.core.model.factory.json.ErrorJsonFactory;

import org.json.JSONArray;
import org.json.JSONException;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The answer to one request: its body text, the class of its status and the errors it listed.
 */
public final class LevelUpResponse {

    /** The {@code Link} header's next-page entry. */
    private static final Pattern NEXT_LINK = Pattern.compile("<([^>]*)>\\s*;\\s*rel=\"next\""); //$NON-NLS-1$

    /** The body text; null when the server was not reached. */
    public final String data;

    /** The class of the status. */
    public final ErrorCode errorCode;

    /** The errors a failed answer's body lists (an array of errors); empty otherwise. */
    public final List<Error> errors;

    /** The next page's URL from the {@code Link} header, or null. */
    private final String mNextPageUrl;

    /**
     * @param data the body text, may be null.
     * @param status the HTTP status, 0 when the server was not reached.
     * @param link the {@code Link} header, may be null.
     */
    public LevelUpResponse(final String data, final int status, final String link) {
        this.data = data;
        errorCode = toErrorCode(status);
        List<Error> list = Collections.emptyList();
        // Errors are parsed only for non-OK answers that carry a body. A network failure has null
        // data and so keeps the empty list.
        if (ErrorCode.OK != errorCode && null != data) {
            try {
                // JSONArray requires the body to be a top-level array. An object or plain text
                // throws, and the list stays empty.
                list = new ErrorJsonFactory().fromList(new JSONArray(data));
            } catch (final JSONException e) {
                // Not an error list: no errors.
            }
        }
        errors = list;
        // An empty string stands in for a missing header so the matcher needs no null branch.
        final Matcher matcher = NEXT_LINK.matcher(null == link ? "" : link); //$NON-NLS-1$
        // For the header <a>; rel="prev", <b>; rel="next", the match at <a> fails because [^>]*
        // cannot pass '>'. find then matches at <b>, so the URL is "b".
        mNextPageUrl = matcher.find() ? matcher.group(1) : null;
    }

    /**
     * @return true when the status was 2xx.
     */
    public boolean isSuccess() {
        return ErrorCode.OK == errorCode;
    }

    /**
     * @return true when the answer listed errors.
     */
    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * @return the next page's URL, or null when this is the last page.
     */
    public String getNextPageUrl() {
        return mNextPageUrl;
    }

    /**
     * @param status the HTTP status, 0 when the server was not reached.
     * @return its class.
     */
    private static ErrorCode toErrorCode(final int status) {
        // Status 0 is what AbstractRequest.send reports when the server was not reached.
        if (0 == status) {
            return ErrorCode.ERROR_NETWORK;
        }
        if (200 <= status && 300 > status) {
            return ErrorCode.OK;
        }
        // 401 is singled out so callers can send the user to log in again.
        if (HttpURLConnection.HTTP_UNAUTHORIZED == status) {
            return ErrorCode.ERROR_LOGIN_REQUIRED;
        }
        if (HttpURLConnection.HTTP_NOT_FOUND == status) {
            return ErrorCode.ERROR_NOT_FOUND;
        }
        // Worked cases: 422 gives ERROR_BAD_REQUEST, 503 gives ERROR_SERVER, and a 304 that
        // reaches this point also gives ERROR_SERVER.
        return 400 <= status && 500 > status ? ErrorCode.ERROR_BAD_REQUEST : ErrorCode.ERROR_SERVER;
    }
}
