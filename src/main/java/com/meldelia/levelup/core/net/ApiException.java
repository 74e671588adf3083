/*
 * Checked base exception for a web API request that could not be built or made.
 */
package com.meldelia.levelup.core.net;

/**
 * A web API request could not be built or made.
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong.
     * @param cause the cause, may be null.
     */
    public ApiException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
