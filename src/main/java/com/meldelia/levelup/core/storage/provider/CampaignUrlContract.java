/*
 * Gives the content URI of the campaign_urls table and builds the single-column row that stores
 * one campaign link, so a caller inserts a link with these two calls.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Contract of the campaign deep links: column {@code url}, the latest link has the highest
 * {@code _id}.
 */
public final class CampaignUrlContract {

    private CampaignUrlContract() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI of the "campaign_urls" table.
     */
    public static Uri getContentUri(final Context context) {
        return LevelUpProvider.getContentUri(context, "campaign_urls"); //$NON-NLS-1$
    }

    /**
     * @param url the full campaign link.
     * @return the row of the link.
     */
    public static ContentValues createContentValues(final String url) {
        // The capacity of 1 matches the one url column; that column is NOT NULL, so a row made
        // from a null link fails on insert.
        final ContentValues values = new ContentValues(1);
        values.put("url", url); //$NON-NLS-1$
        return values;
    }
}
