/*
 * Thrown by getUrl with the URL text as the message when that text is not a valid URL.
 */
package com.meldelia.levelup.core.net;

/**
 * A request's URL is malformed.
 */
public final class BadRequestException extends RequestException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong.
     * @param cause the cause, may be null.
     */
    public BadRequestException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
