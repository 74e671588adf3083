package com.meldelia.levelup.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Campaign;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.user.CampaignRequestFactory;
import com.meldelia.levelup.core.storage.provider.CampaignProviderContract;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.CampaignRefreshCallback;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.InputUtils;

/**
 * Base fragment that shows a campaign offer and lets the user submit a code for that campaign.
 */
public abstract class AbstractAssimilationFragment extends AbstractContentFragment {

    /**
     * Unique ID to use for the loader.
     */
    protected static final int loaderId = IdGenerator.nextId();
    /**
     * Argument containing a boolean flag indicating whether the activity has an option not to see this
     * fragment.
     */
    public static final String ARG_ALLOW_SKIP = AbstractAssimilationFragment.class.getName()
            + ".arg.EXTRA_BOOLEAN_ALLOW_SKIP";

    /**
     * Whether or not the skip button shows up.
     */
    private boolean allowSkip;

    /**
     * Construct a new AbstractAssimilationFragment.
     */
    public AbstractAssimilationFragment() {
        // Stays false unless onAttach finds ARG_ALLOW_SKIP set in the arguments.
        allowSkip = false;
    }

    /**
     * Validates the code field and, if it is not empty, adds a worker fragment that runs the campaign request
     * for that code.
     * 
     * @param fragment the fragment holding the code field.
     */
    static void submitCode(final AbstractAssimilationFragment fragment) {
        // The fragment must have a view, because the code field is looked up in it.
        final EditText text = (EditText) fragment.getView().findViewById(android.R.id.text2);
        final String code = text.getText().toString();
        final boolean valid;
        // Only a zero-length code is rejected here. A code made only of spaces passes, because it
        // is not trimmed.
        if (TextUtils.isEmpty(code)) {
            text.setError(fragment.getString(StringResourceIds.levelup_global_error_field_cannot_be_blank));
            text.requestFocus();
            valid = false;
        } else {
            text.setError(null);
            valid = true;
        }
        if (valid) {
            // The campaign ID comes from an integer resource, so each app sets which campaign
            // codes are submitted to.
            final LevelUpWorkerFragment<?> worker = fragment.createWorkerFragment(new CampaignRequestFactory(
                    fragment.getActivity(), new AccessTokenCacheRetriever()).buildCampaignRequest(
                    fragment.getResources().getInteger(IntegerResourceIds.levelup_assimilation_campaign_id),
                    code));
            // Only add the worker if one with the same tag isn't already running
            if (fragment.getFragmentManager().findFragmentByTag(worker.getClass().getName()) == null) {
                // The worker's class name is its tag, so only one worker of a class runs at a
                // time. A repeated submit while one is pending is ignored.
                fragment.getFragmentManager().beginTransaction()
                        .add(worker, worker.getClass().getName()).commit();
            }
        }
    }

    /**
     * Shows the offer of a loaded campaign.
     * 
     * @param fragment the fragment to show the campaign in.
     * @param campaign the loaded campaign.
     */
    static void showCampaign(final AbstractAssimilationFragment fragment, final Campaign campaign) {
        // A campaign delivered when there is no view is not shown, and it is not kept for later.
        if (fragment.getView() != null) {
            ((TextView) fragment.getView().findViewById(android.R.id.text1))
                    .setText(Html.fromHtml(campaign.getOfferHtml()));
            InputUtils.showSoftKeyboard(fragment.getView().findViewById(android.R.id.text2));
        }
    }

    /**
     * Load the campaign in the Fragment, so we can display it; on first creation it is fetched
     * into the cache the loader reads.
     * 
     * @param savedInstanceState state
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null == savedInstanceState) {
            final Context context = getActivity().getApplicationContext();
            final int campaignId =
                    getResources().getInteger(IntegerResourceIds.levelup_assimilation_campaign_id);
            final AbstractRequest request = new com.meldelia.levelup.core.net.request.factory
                    .CampaignRequestFactory(context, new AccessTokenCacheRetriever())
                    .fetchCampaignRequest(campaignId);
            LevelUpWorkerFragment.attach(getFragmentManager(), request,
                    new CampaignRefreshCallback(request, CampaignRefreshCallback.class.getName()),
                    CampaignProviderContract.getCampaignsUri(context), "id = ?", //$NON-NLS-1$
                    new String[] { Integer.toString(campaignId) });
        }

        // loaderId is assigned once, when the class loads, so every subclass instance uses the
        // same loader ID.
        getLoaderManager().initLoader(loaderId, null,
                new CampaignLoaderCallbacks(this));
    }

    /**
     * Fetch any extras we may need from the arguments.
     * 
     * @param activity the Activity we are being attached to.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final Bundle args = getArguments();
        if (args != null) {
            // Read in onAttach, which runs before onViewCreated uses allowSkip to show or hide the
            // skip button.
            allowSkip = args.getBoolean(ARG_ALLOW_SKIP, false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.levelup_fragment_assimilation,
                container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(android.R.id.button1).setOnClickListener(
                new AssimilationClickListener(this));

        final EditText referralEditText = (EditText) view.findViewById(android.R.id.text2);
        InputUtils.setImeActionListener(referralEditText, new AssimilationEditorListener(this));

        final View skipButton = view.findViewById(android.R.id.button2);
        // The skip button gets the same listener type as the submit button.
        skipButton.setVisibility(allowSkip ? View.VISIBLE : View.GONE);
        skipButton.setOnClickListener(new AssimilationClickListener(this));

        setContentShown(true);
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onAssimilationComplete() { }

    /**
     * Creates the worker fragment that runs the given request.
     * 
     * @param request the request to run.
     * @return the WorkerFragment to run with.
     */
    public abstract LevelUpWorkerFragment<?> createWorkerFragment(AbstractRequest request);
}
