/*
 * Shows a claim interstitial and puts one ClaimInterstitialClickListener on both buttons.
 * claimInterstitial builds a campaign request from the interstitial's ClaimAction and adds a
 * LevelUpWorkerFragment for it, with an InterstitialActionCallback as the callback.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.user.CampaignRequestFactory;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

/**
 * Shows a claim interstitial: its code can be claimed for its campaign, or the offer declined.
 */
public final class ClaimInterstitialFragment extends AbstractInterstitialFragment {

    /**
     * Claims the code of the fragment's interstitial; the activity finishes once it is claimed.
     *
     * @param fragment the claim interstitial fragment.
     */
    static void claimInterstitial(final ClaimInterstitialFragment fragment) {
        // This cast holds only when the interstitial's action is a ClaimAction, and any other
        // action throws ClassCastException here.
        final Interstitial.ClaimAction action =
                (Interstitial.ClaimAction) fragment.getInterstitial().getAction();
        // The callback gets the claim dialog title's string id as the message it shows on success.
        final LevelUpWorkerFragment<?> worker = LevelUpWorkerFragment.newInstance(
                new CampaignRequestFactory(fragment.getActivity(), new AccessTokenCacheRetriever())
                        .buildCampaignRequest((int) action.getCampaignId(), action.getCode()),
                new InterstitialActionCallback(
                        StringResourceIds.levelup_claim_interstitial_dialog_title));
        final FragmentManager fragmentManager = fragment.getFragmentManager();

        // One claim at a time: a repeated tap while one is on its way is ignored.
        if (null == fragmentManager.findFragmentByTag(worker.getClass().getName())) {
            // The worker is tagged with its class name, which is the tag the check above looks up
            // while this worker is added.
            fragmentManager.beginTransaction().add(worker, worker.getClass().getName()).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.levelup_fragment_claim_interstitial;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One listener serves both buttons and tells them apart by view id.
        final ClaimInterstitialClickListener listener = new ClaimInterstitialClickListener(this);
        view.findViewById(android.R.id.button1).setOnClickListener(listener);
        view.findViewById(android.R.id.button2).setOnClickListener(listener);
    }
}
