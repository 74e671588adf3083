/*
 * Builds the request that fetches one campaign by id: a GET on the v15 API using the context and
 * token source passed to the base constructor. The factory keeps no state of its own, so every
 * call makes a new request.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;

import java.util.Locale;

/**
 * Builds campaign requests.
 */
public final class CampaignRequestFactory extends AbstractRequestFactory {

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
     * @return GET v15/campaigns/{id}.
     */
    public AbstractRequest fetchCampaignRequest(final int campaignId) {
        // Locale.US keeps the id in ASCII digits whatever the device locale, so campaign 42 always
        // yields the path campaigns/42.
        return new LevelUpRequest(context, HttpMethod.GET, "v15", //$NON-NLS-1$
                String.format(Locale.US, "campaigns/%d", campaignId), null, null, //$NON-NLS-1$
                accessTokenRetriever);
    }
}
