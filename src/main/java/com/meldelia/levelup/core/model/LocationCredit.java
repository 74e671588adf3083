/*
 * Immutable holder for the total credit the user has at a location, kept as one MonetaryValue
 * stored as given.
 */
package com.meldelia.levelup.core.model;

/**
 * The credit the user has at a location.
 */
public final class LocationCredit {

    /** The total credit. */
    private final MonetaryValue mTotalAmountValue;

    /**
     * @param totalAmountValue the total credit.
     */
    public LocationCredit(final MonetaryValue totalAmountValue) {
        mTotalAmountValue = totalAmountValue;
    }

    /** @return the total credit. */
    public MonetaryValue getTotalAmountValue() {
        return mTotalAmountValue;
    }
}
