package com.meldelia.levelup.core.net.error;

/**
 * Error codes the web API sends in an error's {@code code}; {@link #toString()} is the wire value.
 */
public enum ErrorCode {
    /** The user owes a payment. */
    DELINQUENT_BUNDLE,
    /** The user has no card to pay with. */
    NO_CREDIT_CARD
}
