/*
 * Shows the confirmation for a successful claim, built from a Claim passed in the arguments and
 * the campaign it belongs to. onAttach rejects a fragment without the claim, onCreate starts the
 * campaign loader, and onViewCreated hides the content, starts fetching the campaign, and fills in
 * what the claim alone provides: image, value overlay, hint and click listeners. The content
 * becomes visible only in onCampaignLoaded, which also stores the campaign that every share method
 * needs. The static helpers take the fragment as an argument so the listener and loader callback
 * objects created here can call back into it.
 */
package com.meldelia.levelup.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.core.model.Claim;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.RequestException;
import com.meldelia.levelup.core.net.request.factory.CampaignRequestFactory;
import com.meldelia.levelup.core.storage.provider.CampaignProviderContract;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.core.util.DeviceDensity;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.CampaignRefreshCallback;
import com.meldelia.levelup.ui.image.ImageLoaderProvider;
import com.meldelia.levelup.ui.util.ActivityStarter;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.LauncherIntents;
import com.meldelia.levelup.ui.util.SharingUtils;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import java.util.HashMap;

/**
 * Fragment that shows successful claim to user.
 */
public final class ClaimSuccessFragment
        extends
        AbstractContentFragment {

    /**
     * {@link Bundle} key used to hold the claim instance.
     */
    static final String EXTRA_PARCELABLE_CLAIM = ClaimSuccessFragment.class.getName()
            + ".arg.EXTRA_PARCELABLE_CLAIM";

    /**
     * Our loader ID.
     */
    static final int LOADER_ID = IdGenerator.nextId();

    /**
     * Campaign associated with the claim.
     */
    Campaign campaign;

    /**
     * Image loader to use when creating the view.
     */
    private ImageLoader imageLoader;

    /**
     * Starts the activity named by the launcher action.
     * 
     * @param fragment the fragment whose activity starts it.
     */
    static void openLauncherActivity(final ClaimSuccessFragment fragment) {
        // The launcher activity is resolved from a string resource rather than a class, so the
        // host app decides which activity opens.
        FragmentActivity activity = fragment.getActivity();
        ActivityStarter.start(activity,
                LauncherIntents.createIntent(activity, StringResourceIds.levelup_activity_launcher));
    }

    /**
     * Shows the loaded campaign's confirmation and, if it can be shared, the sharing section.
     * 
     * @param fragment the fragment to update.
     * @param loadedCampaign the campaign of the claim.
     */
    static void onCampaignLoaded(final ClaimSuccessFragment fragment, final Campaign loadedCampaign) {
        // Stored before anything else so the share helpers, which do nothing while campaign is
        // null, work from this point on.
        fragment.campaign = loadedCampaign;
        ((TextView) ViewFinder.findView(fragment.getView(), android.R.id.text1))
                .setText(Html.fromHtml(loadedCampaign.getConfirmationHtml()));
        // A campaign that can't be shared hides the whole sharing section, so none of its three
        // buttons can be tapped.
        int sharingVisibility = ! loadedCampaign.isShareable() ? View.GONE : View.VISIBLE;
        ViewFinder.findView(fragment.getView(), IdRes.levelup_claim_success_sharing_section)
                .setVisibility(sharingVisibility);
        // Reveals the content that onViewCreated hid; until then the loading state is shown.
        fragment.setContentShown(true);
    }

    /**
     * Shares the campaign by e-mail.
     * 
     * @param fragment the fragment holding the campaign.
     */
    static void shareViaEmail(final ClaimSuccessFragment fragment) {
        // Tapping a share button before the campaign has loaded is silently ignored.
        if (null != fragment.campaign) {
            String shareUrlEmail = fragment.campaign.getShareUrlEmail();
            String emailSubject = fragment.campaign.getMessageForEmailSubject();
            String emailBody = fragment.campaign.getMessageForEmailBody();
            // Sharing starts only when the e-mail URL, subject and body are all present; the URL
            // itself is not passed on.
            if (null != shareUrlEmail && null != emailSubject && null != emailBody) {
                SharingUtils.startEmailShare(fragment.getActivity(), emailSubject, emailBody);
            }
        }
    }

    /**
     * Shares the campaign on Facebook, unless a sharing fragment is already added.
     * 
     * @param fragment the fragment holding the campaign.
     */
    static void shareViaFacebook(final ClaimSuccessFragment fragment) {
        if (null != fragment.campaign) {
            String shareUrlFacebook = fragment.campaign.getShareUrlFacebook();
            // The tag lookup keeps repeated taps from adding a second Facebook sharing fragment
            // while one is still added.
            if (null != shareUrlFacebook
                    && null == fragment.getFragmentManager().findFragmentByTag(
                            FacebookSharingFragment.class.getName())) {
                fragment.getFragmentManager().beginTransaction()
                        .add(FacebookSharingFragment.newInstance(shareUrlFacebook,
                                fragment.campaign.getMessageForFacebook()),
                                FacebookSharingFragment.class.getName()).commit();
            }
        }
    }

    /**
     * Shares the campaign on Twitter.
     * 
     * @param fragment the fragment holding the campaign.
     */
    static void shareViaTwitter(final ClaimSuccessFragment fragment) {
        if (null != fragment.campaign) {
            String shareUrlTwitter = fragment.campaign.getShareUrlTwitter();
            String messageForTwitter = fragment.campaign.getMessageForTwitter();
            // Only the message is required; the Twitter URL is passed as is, even when null.
            if (null != messageForTwitter) {
                SharingUtils.startTwitterShare(fragment.getActivity(), shareUrlTwitter,
                        messageForTwitter);
            }
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Failing here surfaces a missing claim at attach time instead of later in onViewCreated,
        // where claim.getCampaignId() would throw on a null claim.
        if ((null == getArguments()) || ! getArguments().containsKey(EXTRA_PARCELABLE_CLAIM)) {
            throw new IllegalArgumentException("claim is required");
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoaderProvider.getImageLoader(getActivity());
        // initLoader reuses an existing loader with this ID, so a recreated fragment reconnects to
        // the running campaign load instead of starting a new one.
        getLoaderManager().initLoader(LOADER_ID, null, new CampaignLoaderCallbacks(this));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_claim_success, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until onCampaignLoaded has the confirmation text to show.
        setContentShown(false);

        final Claim claim = getArguments().getParcelable(EXTRA_PARCELABLE_CLAIM);

        WebImageViewWithOverlay imageViewWithOverlay = ViewFinder.findView(
                view, IdRes.levelup_claim_success_image);

        try {
            // The claim's campaign is fetched into the provider that the campaign loader reads.
            final AbstractRequest campaignRequest = new CampaignRequestFactory(getActivity(),
                    new AccessTokenCacheRetriever()).fetchCampaignRequest((int) claim.getCampaignId());
            // The selection "id = ?" with the campaign ID as its argument scopes the worker to
            // this campaign's row in the campaigns provider.
            LevelUpWorkerFragment.attach(getFragmentManager(), campaignRequest,
                    new CampaignRefreshCallback(campaignRequest, CampaignRefreshCallback.class.getName()),
                    CampaignProviderContract.getCampaignsUri(getActivity()), "id = ?", //$NON-NLS-1$
                    new String[] { Long.toString(claim.getCampaignId()) });
            FragmentActivity activity = getActivity();
            long campaignId = claim.getCampaignId();
            String density = DeviceDensity.getDensityName(activity);
            HashMap<String, String> query = new HashMap<String, String>();
            query.put("density", density);
            query.put("width", "320");
            query.put("height", "212");
            // This request is built only to produce a URL and is never sent; for campaign 42 the
            // path is campaigns/42/image with density, width 320 and height 212 in the query.
            AbstractRequest request = new LevelUpRequest(activity, HttpMethod.GET, "v14",
                    DeviceCurrency.format("campaigns/%d/image", Long.valueOf(campaignId)), query,
                    null);

            // A RequestException from building either request skips the rest of this block,
            // leaving the image unset while the rest of the view is still filled in.
            String imageUrl = request.getUrl().toString();

            /*
             * Load the NetworkImageView.
             */
            imageViewWithOverlay.getWebImageView().setImageUrl(imageUrl, imageLoader);
        } catch (RequestException e) {
            // The image is left unset.
        }

        // A claim without a value gets no overlay title, and the image shows on its own.
        if (null != claim.getValue()) {
            imageViewWithOverlay.setOverlayTitle(getString(
                    StringResourceIds.levelup_claim_success_overlay_text_format, claim.getValue()
                            .getFormattedCentStrippedAmountWithCurrencySymbol(getActivity())));
        }

        TextView subTitleTextView = ViewFinder.findView(view, android.R.id.text2);
        // Like the overlay, the hint names the value only when the claim has one.
        if (null != claim.getValue()) {
            // The hint names both the formatted amount, without cents, and the app's name.
            subTitleTextView.setText(getString(
                    StringResourceIds.levelup_claim_success_how_to_hint_text_format, claim.getValue()
                            .getFormattedCentStrippedAmountWithCurrencySymbol(getActivity()),
                    getString(StringResourceIds.app_name)));
        }

        // The places view is hidden yet still gets the shared listener below, so it responds to
        // clicks once something makes it visible.
        View placesView = view.findViewById(IdRes.levelup_claim_success_places);
        placesView.setVisibility(View.GONE);

        // One listener instance serves the places view, the go-to-code text and all three share
        // buttons.
        final View.OnClickListener listener = new ClaimSuccessOnClickListener(this);

        placesView.setOnClickListener(listener);

        TextView goToCodeTextView = ViewFinder.findView(view,
                IdRes.levelup_claim_success_go_to_code);
        // The app name is filled into the go-to-code text, so the wording follows the host app.
        goToCodeTextView.setText(getString(
                StringResourceIds.levelup_claim_success_go_to_my_code,
                getString(StringResourceIds.app_name)));

        goToCodeTextView.setOnClickListener(listener);

        ViewFinder.findView(view, IdRes.levelup_claim_success_email_share)
                .setOnClickListener(listener);
        ViewFinder.findView(view, IdRes.levelup_claim_success_facebook_share)
                .setOnClickListener(listener);
        ViewFinder.findView(view, IdRes.levelup_claim_success_twitter_share)
                .setOnClickListener(listener);
    }

    /**
     * Creates a new instance of the {@link ClaimSuccessFragment}.
     * 
     * @param claim to render.
     * @return the new {@link ClaimSuccessFragment} instance.
     */
    public static ClaimSuccessFragment newInstance(final Claim claim) {
        // The claim travels in the arguments bundle, which is exactly what onAttach checks for and
        // onViewCreated reads back.
        final Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_PARCELABLE_CLAIM, claim);

        final ClaimSuccessFragment fragment = new ClaimSuccessFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

}
