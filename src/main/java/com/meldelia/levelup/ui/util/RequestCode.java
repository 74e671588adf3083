/*
 * Lists the request codes of screens that fragments start for a result. matches compares a
 * returned code with the stored one, so result handling tests each constant in turn.
 */
package com.meldelia.levelup.ui.util;

/**
 * Request codes of the screens that fragments start for a result (lower 16 bits only).
 */
public enum RequestCode {
    /**
     * The lock screen started by the security check.
     */
    SECURITY(0x5EC);

    /**
     * The code passed to startActivityForResult.
     */
    public final int code;

    /**
     * @param code the request code.
     */
    RequestCode(final int code) {
        this.code = code;
    }

    /**
     * @param requestCode a request code given back with a result.
     * @return true if it is this request code.
     */
    public boolean matches(final int requestCode) {
        return code == requestCode;
    }
}
