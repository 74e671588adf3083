/*
 * Checked exception for a request that is faulty before it is sent, such as one with a malformed
 * URL.
 */
package com.meldelia.levelup.core.net;

/**
 * A request is faulty.
 */
public class RequestException extends ApiException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong.
     * @param cause the cause, may be null.
     */
    public RequestException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
