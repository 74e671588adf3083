package com.meldelia.levelup.core.model;

/**
 * The state of a {@link PermissionsRequest}; the web API sends it in lower case.
 */
public enum PermissionsRequest$State {
    /** Waiting for the user's answer. */
    PENDING,
    /** Accepted by the user. */
    ACCEPTED,
    /** Rejected by the user. */
    REJECTED
}
