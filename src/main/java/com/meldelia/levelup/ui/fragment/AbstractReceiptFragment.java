package com.meldelia.levelup.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.toolbox.ImageLoader;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.util.CoreUtils;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.activity.InterstitialActivity;
import com.meldelia.levelup.ui.data.NetworkProvider;
import com.meldelia.levelup.ui.data.callback.LoyaltyCallback;
import com.meldelia.levelup.ui.fragment.interstitial.InterstitialFragmentFactory;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.ResourceText;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.meldelia.levelup.ui.view.LoyaltySectionView;

import java.util.Locale;

/**
 * A fragment to show a receipt for a payment request.
 */
public abstract class AbstractReceiptFragment
        extends
            AbstractContentFragment
        implements
            LoyaltyCallback {

    /**
     * The loader ID used for loading interstitials.
     */
    /* package */static final int interstitialLoaderId = IdGenerator.nextId();

    /**
     * Loader ID to use for loading the loyalty interface.
     */
    /* package */static final int loyaltyLoaderId = IdGenerator.nextId();

    @Deprecated
    public static final String argMerchantWebServiceId = AbstractReceiptFragment.class.getName()
            + ".arg.ARG_EXTRA_LONG_MERCHANT_WEB_SERVICE_ID";

    /**
     * The UUID of the order that we're displaying. This fragment requires this arg.
     */
    public static final String argOrderUuid = AbstractReceiptFragment.class.getName()
            + ".arg.ARG_EXTRA_STRING_ORDER_UUID";

    /**
     * Boolean argument. If set, the interstitial is loaded when it is set via
     * {@link AbstractReceiptFragment#setInterstitial} and shown automatically if it hasn't been
     * shown yet.
     */
    public static final String argInterstitialRequired = AbstractReceiptFragment.class.getName()
            + ".arg.ARG_EXTRA_BOOLEAN_INTERSTITIAL_REQUIRED";

    /**
     * {@link Bundle} argument that contains the interstitial.
     */
    public static final String stateInterstitial = AbstractReceiptFragment.class.getName()
            + ".arg.STATE_PARCELABLE_INTERSTITIAL";

    /**
     * {@link Bundle} argument that contains whether the interstitial has been shown.
     */
    public static final String stateInterstitialShown = AbstractReceiptFragment.class.getName()
            + ".arg.STATE_BOOLEAN_INTERSTITIAL_HAS_BEEN_SHOWN";

    /* package */ImageLoader imageLoader;

    /* package */Interstitial interstitial;

    /**
     * The order to show the receipt for.
     */
    protected String orderUuid;

    /**
     * Whether the interstitial has been shown. (to avoid duplicate calls)
     */
    /* package */boolean interstitialShown = false;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // A missing arguments Bundle is treated the same as a missing order UUID.
        final String newOrderUuid = (getArguments() == null) ? null : getArguments().getString(argOrderUuid);

        if (null != newOrderUuid) {
            orderUuid = newOrderUuid;
        } else {
            // The order UUID is mandatory, so attaching without it fails at once rather than
            // showing an empty receipt.
            throw new IllegalArgumentException(String.format(Locale.US, "Arg %s is required", argOrderUuid));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the interstitial is required, loading waits until setInterstitial is called.
        // Otherwise it starts at creation.
        if (!isInterstitialRequired()) {
            loadInterstitial();
        }

        imageLoader = NetworkProvider.get(CoreUtils.nonNull(getActivity()));
    }

    /**
     * Initialize loading of the interstitial.
     */
    private void loadInterstitial() {
        getLoaderManager().initLoader(interstitialLoaderId, null, new InterstitialLoaderCallbacks(this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_receipt, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setContentShown(false);

        // The shown flag is restored before setInterstitial runs, so a required interstitial is
        // not launched a second time after recreation.
        if (null != savedInstanceState) {
            interstitialShown = savedInstanceState.getBoolean(stateInterstitialShown);
            setInterstitial((Interstitial) savedInstanceState.getParcelable(stateInterstitial));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The interstitial may be null. On restore it goes back through setInterstitial, which
        // hides the button for null.
        outState.putParcelable(stateInterstitial, interstitial);
        outState.putBoolean(stateInterstitialShown, interstitialShown);
    }

    /**
     * Set the interstitial and update the interstitial button. If the interstitial is required and
     * hasn't been shown yet, it is shown right away.
     *
     * @param inInterstitial the interstitial to use.
     */
    public final void setInterstitial(final Interstitial inInterstitial) {

        // Needs a created view, since getView() is dereferenced below. Calling this before
        // onViewCreated or after the view is destroyed fails.
        interstitial = inInterstitial;
        // When the interstitial is required, every call starts loading, including calls with null.
        if (isInterstitialRequired()) {
            loadInterstitial();
        }

        final Button interstitialButton = (Button) getView().findViewById(IdRes.levelup_receipt_interstitial_button);

        // The button is visible only for a non-null interstitial of a type that
        // InterstitialFragmentFactory knows. Any other value hides it.
        final boolean shouldDisplay = (null != interstitial) && InterstitialFragmentFactory.isKnownType(interstitial);
        if (shouldDisplay) {
            final boolean shouldShowInterstitial = (null != interstitial)
                    && (isInterstitialRequired() && !interstitialShown);
            // interstitialShown keeps a required interstitial from launching again on later calls.
            if (shouldShowInterstitial) {
                showInterstitial(inInterstitial);
            }

            interstitialButton.setText(ResourceText.firstNonEmptyText(getActivity(),
                    new int[] {
                            StringResourceIds.levelup_callout_generic_interstitial,
                            StringResourceIds.levelup_receipt_interstitial_button_callout },
                    inInterstitial.getCalloutText()));
            interstitialButton.setOnClickListener(new InterstitialClickListener(this, interstitial));
        }
        interstitialButton.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
    }

    /**
     * Show a particular interstitial using
     * {@link InterstitialActivity#start(android.content.Context, Interstitial, String)}.
     *
     * @param inInterstitial the interstitial to show.
     */
    /* package */final void showInterstitial(final Interstitial inInterstitial) {
        // The flag is set before launching, so a repeated setInterstitial cannot start the
        // activity twice.
        interstitialShown = true;
        InterstitialActivity.start(CoreUtils.nonNull(getActivity()), inInterstitial, orderUuid);
    }

    /**
     * Check if this fragment's Arguments indicate that the interstitial is required when showing
     * the receipt screen.
     *
     * @return {@code true} if the interstitial must be present to show the receipt screen,
     *         {@code false} otherwise.
     */
    private boolean isInterstitialRequired() {
        // getArguments() must be non-null, which onAttach already enforces. An absent key reads as
        // false.
        return this.getArguments().getBoolean(argInterstitialRequired);
    }

    @Override
    public final void showLoyalty(final Loyalty loyalty) {
        final LoyaltySectionView loyaltySectionView = ViewFinder.findView(getView(), IdRes.levelup_receipt_loyalty_section);
        loyaltySectionView.setLoyaltyData(loyalty);

        // This reveals the content that onViewCreated hid.
        setContentShown(true);
    }
}
