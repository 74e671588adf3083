/*
 * Wraps the body text of a support ticket, already combined with device details, in an immutable
 * value.
 */
package com.meldelia.levelup.core.model;

/**
 * A support ticket.
 */
public final class Ticket {

    /** The body. */
    private final String mBody;

    /**
     * @param body the message, with the device information.
     */
    public Ticket(final String body) {
        mBody = body;
    }

    /** @return the body. */
    public String getBody() {
        return mBody;
    }
}
