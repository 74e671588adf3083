/*
 * Builds the POST that claims a campaign with a code the user entered, sent to v15 under
 * campaigns/{id}/claims with the cached-token source. Unlike the campaign factory in the
 * request.factory package, this one extends BaseRequestFactory and reads the context and token
 * source from its public fields.
 */
package com.meldelia.levelup.core.net.request.user;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JSONObjectRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.user.BaseRequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Builds the user's campaign claims.
 */
public final class CampaignRequestFactory extends BaseRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source.
     */
    public CampaignRequestFactory(final Context context,
            final AccessTokenCacheRetriever retriever) {
        super(context, retriever);
    }

    /**
     * @param campaignId the campaign's id.
     * @param code the code entered.
     * @return POST v15/campaigns/{id}/claims with {@code {"claim": {"code": code}}}; the answer
     *         is the claim.
     */
    public AbstractRequest buildCampaignRequest(final int campaignId, final String code) {
        final JSONObject body = new JSONObject();
        try {
            // A null code leaves the code key out of the claim, since JSONObject.put with a null
            // value removes the key.
            body.put("claim", new JSONObject().put("code", code)); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (final JSONException e) {
            // No key here is null, so a failure is treated as a programming error.
            throw new AssertionError(e);
        }
        // Campaign 3 gives the path campaigns/3/claims.
        return new LevelUpRequest(context, HttpMethod.POST, "v15", //$NON-NLS-1$
                String.format(Locale.US, "campaigns/%d/claims", campaignId), null, //$NON-NLS-1$
                new JSONObjectRequestBody(body), accessTokenRetriever);
    }
}
