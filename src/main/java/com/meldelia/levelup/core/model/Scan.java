/*
 * Wraps a single campaign code, scanned or taken from a link, in an immutable object for claiming.
 */
package com.meldelia.levelup.core.model;

/**
 * A scanned or linked campaign code, to be claimed.
 */
public final class Scan {

    /** The code. */
    private final String mCode;

    /**
     * @param code the campaign code.
     */
    public Scan(final String code) {
        mCode = code;
    }

    /** @return the campaign code. */
    public String getCode() {
        return mCode;
    }
}
