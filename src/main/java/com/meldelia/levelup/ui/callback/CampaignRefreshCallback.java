/*
 * Parses a campaign response into a Campaign, stores the body as received in the worker's cache
 * table under the id column, and returns the Campaign as the result. As a retrying refresh
 * callback it also gets the automatic resend and the error dialog on failure.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.core.model.factory.json.CampaignJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches a fetched {@link Campaign} under its id in the worker's cache URI.
 */
public final class CampaignRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<CampaignRefreshCallback> CREATOR =
            newCreator(CampaignRefreshCallback.class);

    /**
     * @param request the campaign request.
     * @param key the key to store the callback under.
     */
    public CampaignRefreshCallback(final AbstractRequest request, final String key) {
        super(request, key);
    }

    /**
     * @param in the parcel to read from.
     */
    public CampaignRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        final Campaign campaign = new CampaignJsonFactory().from(new JSONObject(response.data));
        // The body text itself is saved rather than a re-serialized Campaign, keyed by the
        // campaign's id.
        saveJson(context, getCacheUri(), "id", campaign.getId(), response.data); //$NON-NLS-1$
        return campaign;
    }
}
