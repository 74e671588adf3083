package com.meldelia.levelup.core.net;

/**
 * The HTTP methods requests use.
 */
public enum HttpMethod {
    /** Reads. */
    GET,
    /** Creates. */
    POST,
    /** Updates. */
    PUT
}
