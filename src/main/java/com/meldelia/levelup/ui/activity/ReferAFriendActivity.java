/*
 * Shows the refer-a-friend campaign whose ID comes from an integer resource. On first creation it
 * fetches that campaign through LevelUpWorkerFragment with CampaignRefreshCallback. The campaigns
 * URI is filtered by "id = ?" on the same ID. Unlike the other activities, the callback is keyed
 * by its class name rather than a DeviceCurrency class key.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.CampaignRequestFactory;
import com.meldelia.levelup.core.storage.provider.CampaignProviderContract;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.CampaignRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import java.util.Locale;

/**
 * Activity for the refer-a-friend campaign.
 */
public class ReferAFriendActivity extends AbstractLevelUpActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_refer_a_friend);
        setTitle(StringResourceIds.levelup_title_refer_a_friend);

        // A recreated activity skips the fetch and relies on the fragment manager's restored
        // state.
        if (null == savedInstanceState) {
            final Context context = getApplicationContext();
            final FragmentManager fragmentManager = getSupportFragmentManager();

            // The campaign is chosen by configuration, not by intent extras, so every launch shows
            // the same campaign.
            final int campaignId = context.getResources().getInteger(
                    IntegerResourceIds.levelup_refer_a_friend_campaign_id);

            final AbstractRequest request =
                    new CampaignRequestFactory(context, new AccessTokenCacheRetriever())
                            .fetchCampaignRequest(campaignId);

            // Selection arguments must be strings, so campaign ID 42 is passed as "42" against the
            // id column.
            LevelUpWorkerFragment.attach(fragmentManager, request, new CampaignRefreshCallback(
                    request, CampaignRefreshCallback.class.getName()),
                    CampaignProviderContract.getCampaignsUri(context),
                    String.format(Locale.US, "%s = ?", "id"), //$NON-NLS-1$ //$NON-NLS-2$
                    new String[] { Integer.toString(campaignId) });
        }
    }
}
