/*
 * Wraps a ticket's body text into the JSON request body {"ticket": {"body": ...}} that requests
 * send.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.Ticket;
import com.meldelia.levelup.core.net.JsonElementRequestBody;

/**
 * Writes a {@link Ticket} as a request body: {@code {"ticket": {"body": "..."}}}.
 */
public final class TicketJsonFactory {

    /**
     * @param ticket the ticket.
     * @return the request body.
     */
    public JsonElementRequestBody toRequestSerializer(final Ticket ticket) {
        final JsonObject object = new JsonObject();
        object.addProperty("body", ticket.getBody()); //$NON-NLS-1$
        final JsonObject wrapper = new JsonObject();
        // For example, the body "Hi" gives {"ticket":{"body":"Hi"}}. The outer "ticket" key is the
        // wrapper the request body carries.
        wrapper.add("ticket", object); //$NON-NLS-1$
        // The Gson tree is turned into text only when getContent is called.
        return new JsonElementRequestBody(wrapper);
    }
}
