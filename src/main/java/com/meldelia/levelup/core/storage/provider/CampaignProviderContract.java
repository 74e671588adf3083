/*
 * Gives the content URI of the cached campaigns table by asking LevelUpProvider for its
 * "campaigns" path, the name DatabaseHelper creates that table under.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Contract of the cached campaigns: columns {@code id} (campaign id) and {@code json}.
 */
public final class CampaignProviderContract {

    private CampaignProviderContract() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI of the "campaigns" table.
     */
    public static Uri getCampaignsUri(final Context context) {
        return LevelUpProvider.getContentUri(context, "campaigns"); //$NON-NLS-1$
    }
}
