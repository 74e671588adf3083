/*
 * JsonRowLoader bound to the campaigns table: it matches the id column against the campaign id and
 * reads the row's JSON with CampaignJsonFactory, inheriting the reload on table changes and the
 * null result.
 */
package com.meldelia.levelup.ui.loader;

import android.content.Context;

import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.core.model.factory.json.CampaignJsonFactory;
import com.meldelia.levelup.core.storage.provider.CampaignProviderContract;

/**
 * Loads a cached {@link Campaign}, or null.
 */
public final class CampaignLoader extends JsonRowLoader<Campaign> {

    /**
     * @param context the context.
     * @param campaignId the campaign's id.
     */
    public CampaignLoader(final Context context, final int campaignId) {
        super(context, CampaignProviderContract.getCampaignsUri(context), "id", campaignId, //$NON-NLS-1$
                new CampaignJsonFactory());
    }
}
