/*
 * Builds an Interstitial from the API object, then builds its action from whichever keys the
 * interstitial's type calls for.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Interstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an {@link Interstitial}: {@code {"interstitial": {"type": "url", "title", "description",
 * "callout_text", "action": {...}}}}. The action's keys depend on the type: claim
 * {@code campaign_id, code}; feedback {@code question_text}; share
 * {@code message_for_email_subject, message_for_email_body, message_for_facebook,
 * message_for_twitter, share_url}; url {@code url}; no_action has none. {@code type} is required.
 */
public final class InterstitialJsonFactory extends AbstractJsonModelFactory<Interstitial> {

    /** Creates the factory. */
    public InterstitialJsonFactory() {
        super("interstitial"); //$NON-NLS-1$
    }

    @Override
    protected Interstitial createFrom(final JSONObject json) throws JSONException {
        final String type = json.getString("type"); //$NON-NLS-1$
        // A null key list means the type has no action, and the action is then left null.
        final String[] keys = Interstitial.getActionKeys(type);
        final JSONObject action = json.optJSONObject("action"); //$NON-NLS-1$
        // When the action object is absent, an empty object stands in, so every listed key reads
        // as null instead of throwing; the values reach newAction in the same order as the keys.
        return new Interstitial(type, optString(json, "title"), //$NON-NLS-1$
                optString(json, "description"), optString(json, "callout_text"), //$NON-NLS-1$ //$NON-NLS-2$
                null == keys ? null : Interstitial.newAction(type,
                        optStrings(null == action ? new JSONObject() : action, keys)));
    }
}
