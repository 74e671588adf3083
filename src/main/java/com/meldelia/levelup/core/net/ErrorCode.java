package com.meldelia.levelup.core.net;

/**
 * The class of a response's outcome, from its HTTP status.
 */
public enum ErrorCode {
    /** 2xx. */
    OK,
    /** 401: no valid access token. */
    ERROR_LOGIN_REQUIRED,
    /** 404. */
    ERROR_NOT_FOUND,
    /** Any other 4xx. */
    ERROR_BAD_REQUEST,
    /** 5xx or anything else. */
    ERROR_SERVER,
    /** The server could not be reached. */
    ERROR_NETWORK
}
