/*
 * Gives the content URI of the loyalty table through LevelUpProvider.getContentUri. The provider
 * accepts it only while "loyalty" is listed in DatabaseHelper.TABLES.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Contract of the cached loyalty: columns {@code merchant_id} and {@code json}.
 */
public final class LoyaltyContract {

    private LoyaltyContract() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI of the "loyalty" table.
     */
    public static Uri getContentUri(final Context context) {
        return LevelUpProvider.getContentUri(context, "loyalty"); //$NON-NLS-1$
    }
}
