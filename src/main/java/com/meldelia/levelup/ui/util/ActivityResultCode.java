/*
 * Lists the request codes of screens started for a result, each tied to a fixed int. matches
 * compares a code handed back to onActivityResult with the constant, so callers dispatch a result
 * by testing each value.
 */
package com.meldelia.levelup.ui.util;

/**
 * Request codes of the screens started for a result.
 */
public enum ActivityResultCode {
    /**
     * The not-payment-eligible screen.
     */
    NOT_PAYMENT_ELIGIBLE(1),

    /**
     * The logged-out landing screen.
     */
    LOGGED_OUT_LANDING(2);

    /**
     * The request code, within the 16 bits support-v4 allows.
     */
    public final int requestCode;

    /**
     * @param requestCode the request code.
     */
    ActivityResultCode(final int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * @param code a request code given back to onActivityResult.
     * @return true if it is this one's.
     */
    public boolean matches(final int code) {
        // Plain int equality, so every constant's code must be distinct for dispatch to pick one
        // screen.
        return requestCode == code;
    }
}
