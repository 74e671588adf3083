/*
 * Builds a Campaign from the API's campaign object, requiring only the id.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Campaign;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link Campaign}: {@code {"campaign": {"id": 7, "shareable": true, "offer_html",
 * "confirmation_html", "share_url_email", "share_url_facebook", "share_url_twitter",
 * "message_for_email_subject", "message_for_email_body", "message_for_facebook",
 * "message_for_twitter"}}} (strings); {@code id} is required.
 */
public final class CampaignJsonFactory extends AbstractJsonModelFactory<Campaign> {

    /** Creates the factory. */
    public CampaignJsonFactory() {
        super("campaign"); //$NON-NLS-1$
    }

    @Override
    protected Campaign createFrom(final JSONObject json) throws JSONException {
        // A missing shareable flag reads as false. The nine optional strings are passed as one
        // array in exactly the listed order, so Campaign receives them by position; inserting or
        // reordering a key here shifts every later value into the wrong field.
        return new Campaign(json.getLong("id"), json.optBoolean("shareable"), //$NON-NLS-1$ //$NON-NLS-2$
                optStrings(json, "offer_html", "confirmation_html", "share_url_email", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        "share_url_facebook", "share_url_twitter", //$NON-NLS-1$ //$NON-NLS-2$
                        "message_for_email_subject", "message_for_email_body", //$NON-NLS-1$ //$NON-NLS-2$
                        "message_for_facebook", "message_for_twitter")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
