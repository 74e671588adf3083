/*
 * Shows a share interstitial. The base class shows the interstitial, and this subclass adds one
 * click listener to three buttons once the view exists. Each static share helper reads the
 * ShareAction of the fragment's interstitial. It passes the action's texts either to a
 * SharingUtils intent helper for e-mail or Twitter, or to a FacebookSharingFragment that it adds
 * by tag. The helpers are static and take the fragment explicitly, so the fragment must still be
 * attached to an activity and a fragment manager when they run.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.os.Bundle;
import android.view.View;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.fragment.FacebookSharingFragment;
import com.meldelia.levelup.ui.util.SharingUtils;

/**
 * Shows a share interstitial: its messages can be shared by e-mail, Facebook or Twitter.
 */
public final class ShareInterstitialFragment extends AbstractInterstitialFragment {

    /**
     * @param fragment the fragment.
     * @return the share action of the fragment's interstitial.
     */
    private static Interstitial.ShareAction getAction(final ShareInterstitialFragment fragment) {
        // The cast holds only when the interstitial's action is a ShareAction; any other action
        // type throws ClassCastException here, so this fragment suits only share interstitials.
        return (Interstitial.ShareAction) fragment.getInterstitial().getAction();
    }

    /**
     * Shares by e-mail.
     *
     * @param fragment the fragment.
     */
    static void performEmailShare(final ShareInterstitialFragment fragment) {
        final Interstitial.ShareAction action = getAction(fragment);
        // E-mail uses the subject and body messages only; unlike Facebook and Twitter, the share
        // URL is not passed to this helper.
        SharingUtils.startEmailShare(fragment.getActivity(), action.getMessageForEmailSubject(),
                action.getMessageForEmailBody());
    }

    /**
     * Shares on Facebook, unless a sharing fragment is already added.
     *
     * @param fragment the fragment.
     */
    static void performFacebookShare(final ShareInterstitialFragment fragment) {
        final Interstitial.ShareAction action = getAction(fragment);
        final String tag = FacebookSharingFragment.class.getName();
        // The tag lookup stops a repeated tap from adding a second FacebookSharingFragment while
        // one is still in the manager; the lookup and the add must use the same tag.
        if (null == fragment.getFragmentManager().findFragmentByTag(tag)) {
            fragment.getFragmentManager().beginTransaction().add(FacebookSharingFragment
                    .newInstance(action.getShareUrl(), action.getMessageForFacebook()), tag)
                    .commit();
        }
    }

    /**
     * Shares on Twitter.
     *
     * @param fragment the fragment.
     */
    static void performTwitterShare(final ShareInterstitialFragment fragment) {
        final Interstitial.ShareAction action = getAction(fragment);
        SharingUtils.startTwitterShare(fragment.getActivity(), action.getShareUrl(),
                action.getMessageForTwitter());
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.levelup_fragment_share_interstitial;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ShareInterstitialClickListener listener = new ShareInterstitialClickListener(this);
        view.findViewById(android.R.id.button1).setOnClickListener(listener);
        view.findViewById(android.R.id.button2).setOnClickListener(listener);
        view.findViewById(android.R.id.button3).setOnClickListener(listener);
    }
}
