package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.SharingUtils;

/**
 * Lets the user share the refer-a-friend {@link Campaign} by e-mail, Facebook or Twitter.
 */
public final class ReferAFriendFragment extends AbstractContentFragment {
    /**
     * Loader ID to load the refer-a-friend {@link Campaign}.
     */
    protected static final int LOADER_ID = IdGenerator.nextId();

    /**
     * The loaded {@link Campaign}, or {@code null} until it has loaded.
     */
    /* package */Campaign mCampaign;

    /**
     * Stores the loaded {@link Campaign} and shows its offer text.
     *
     * @param fragment the fragment to update
     * @param campaign the loaded campaign
     */
    static void setCampaign(final ReferAFriendFragment fragment, final Campaign campaign) {
        // The campaign is stored even when there is no view, so the share actions still work. The
        // offer text is only set when the view exists.
        fragment.mCampaign = campaign;
        if (fragment.getView() != null) {
            ((TextView) fragment.getView().findViewById(android.R.id.text1))
                    .setText(Html.fromHtml(campaign.getOfferHtml()));
        }
    }

    /**
     * Shares the campaign by e-mail if it has a subject and body.
     *
     * @param fragment the fragment holding the campaign
     */
    static void shareCampaignByEmail(final ReferAFriendFragment fragment) {
        // Each share action does nothing until a campaign has loaded.
        if (fragment.mCampaign != null) {
            final String messageForEmailSubject = fragment.mCampaign.getMessageForEmailSubject();
            final String messageForEmailBody = fragment.mCampaign.getMessageForEmailBody();
            // Both subject and body are required. No e-mail is started with only one of them.
            if (messageForEmailBody != null && messageForEmailSubject != null) {
                SharingUtils.shareByEmail(fragment.getActivity(), messageForEmailSubject,
                        messageForEmailBody);
            }
        }
    }

    /**
     * Adds a {@link FacebookSharingFragment} for the campaign unless one is already added.
     *
     * @param fragment the fragment holding the campaign
     */
    static void shareCampaignOnFacebook(final ReferAFriendFragment fragment) {
        // The tag check keeps repeated taps from adding a second sharing fragment while one is
        // still in the manager.
        if (fragment.mCampaign != null
                && fragment.getFragmentManager().findFragmentByTag(
                        FacebookSharingFragment.class.getName()) == null) {
            final String shareUrlFacebook = fragment.mCampaign.getShareUrlFacebook();
            // Only the URL is required here. The Facebook message is passed through even if it is
            // null.
            if (shareUrlFacebook != null) {
                fragment.getFragmentManager().beginTransaction()
                        .add(FacebookSharingFragment.newInstance(shareUrlFacebook,
                                fragment.mCampaign.getMessageForFacebook()),
                                FacebookSharingFragment.class.getName()).commit();
            }
        }
    }

    /**
     * Shares the campaign on Twitter if it has a URL and a message.
     *
     * @param fragment the fragment holding the campaign
     */
    static void shareCampaignOnTwitter(final ReferAFriendFragment fragment) {
        if (fragment.mCampaign != null) {
            final String shareUrlTwitter = fragment.mCampaign.getShareUrlTwitter();
            final String messageForTwitter = fragment.mCampaign.getMessageForTwitter();
            // Both the URL and the message are required before sharing.
            if (shareUrlTwitter != null && messageForTwitter != null) {
                SharingUtils.shareOnTwitter(fragment.getActivity(), shareUrlTwitter,
                        messageForTwitter);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLoaderManager().initLoader(LOADER_ID, /* args= */null,
                new ReferAFriendCampaignLoaderCallbacks(this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_refer_a_friend, container,
                /* attachToRoot= */false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One listener serves all three share buttons.
        final ReferAFriendClickListener clickListener = new ReferAFriendClickListener(this);

        view.findViewById(android.R.id.button1).setOnClickListener(clickListener);
        view.findViewById(android.R.id.button2).setOnClickListener(clickListener);
        view.findViewById(android.R.id.button3).setOnClickListener(clickListener);
        // Content starts hidden. setCampaign itself never shows it.
        setContentShown(false);
    }
}
