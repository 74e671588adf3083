/*
 * Shows the user's potential loyalty credit as an entry in the navigation drawer. The fragment
 * adds itself to its AbstractLevelUpActivity host's drawer listener list. Drawer events start a
 * loader whose result fills the text view, and opening the drawer sends a network refresh through
 * a worker fragment. Closing the drawer destroys the loader and clears its callbacks, which lets
 * the next drawer event start a fresh one.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AwaitingAccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.LoyaltyRequestFactory;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.activity.AbstractLevelUpActivity;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.IdGenerator;

/**
 * A fragment to create navigation drawer content entry corresponding credit.
 */
public final class NavigationListCreditFragment extends AbstractContentFragment implements
        DrawerLayout.DrawerListener {
    /**
     * Loader Id.
     */
    static final int loaderId = IdGenerator.nextId();

    /**
     * The loader callbacks.
     */
    private CreditLoaderCallbacks mCreditLoaderCallbacks;

    /**
     * Show the potential credit of the loaded loyalty.
     *
     * @param fragment the fragment to update
     * @param loyalty the loaded loyalty
     */
    static void onLoyaltyLoaded(final NavigationListCreditFragment fragment,
            final Loyalty loyalty) {
        // Potential credit may be missing, and then the entry shows an empty string.
        final MonetaryValue potentialCredit = loyalty.getPotentialCredit();

        String textValue = "";

        if (potentialCredit != null) {
            // Formatting uses the activity as context, so the fragment must still be attached
            // here.
            textValue =
                    potentialCredit.getFormattedAmountWithCurrencySymbol(DeviceCurrency
                            .requireNonNull(fragment.getActivity()));
        }

        final TextView textView =
                (TextView) fragment.getView().findViewById(IdRes.levelup_fragment_content);
        textView.setText(textValue);

        // Content stays hidden from view creation until this point, so a loaded loyalty is what
        // reveals the entry.
        fragment.setContentShown(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_navigation_credit, container,
            /* attach to root */false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentActivity activity = getActivity();
        // Registration happens only on an AbstractLevelUpActivity host, and onDestroyView removes
        // it again so the list does not keep this fragment after its view is gone.
        if (activity instanceof AbstractLevelUpActivity) {
            ((AbstractLevelUpActivity) activity).mDrawerListeners.add(this);
        }

        setContentShown(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        final DrawerLayout drawerLayout =
                (DrawerLayout) getActivity().findViewById(IdRes.levelup_drawer_layout);

        // Only when this activity has the drawer layout and the left drawer is open. Otherwise
        // nothing loads until a drawer event.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            // startLoyaltyLoader does nothing when callbacks already exist, so resuming with the
            // drawer open does not restart a running loader.
            startLoyaltyLoader();
            refreshLoyalty();
        }
    }

    @Override
    public void onDestroyView() {
        final FragmentActivity activity = getActivity();

        if (activity instanceof AbstractLevelUpActivity) {
            ((AbstractLevelUpActivity) activity).mDrawerListeners.remove(this);
        }
        super.onDestroyView();
    }

    /**
     * Refresh the loyalty account.
     */
    private void refreshLoyalty() {
        final Activity activity =
                DeviceCurrency.requireNonNull(getActivity());
        // The merchant id comes from the same integer resource the loader uses, widened to long
        // for the request factory.
        final long merchantId =
                activity.getResources().getInteger(IntegerResourceIds.levelup_locations_list_merchant_id);

        final AbstractRequest loyaltyRequest =
                new LoyaltyRequestFactory(activity, new AwaitingAccessTokenCacheRetriever())
                        .createLoyaltyRequest(merchantId);

        final NoNetworkErrorLoyaltyRefreshCallback receiver =
                new NoNetworkErrorLoyaltyRefreshCallback(loyaltyRequest,
                        DeviceCurrency.classKey(NoNetworkErrorLoyaltyRefreshCallback.class));

        // The request and its receiver are attached to this fragment's manager through a worker
        // fragment.
        LevelUpWorkerFragment.attach(DeviceCurrency.requireNonNull(getFragmentManager()),
                loyaltyRequest, receiver);
    }

    @Override
    public void onDrawerClosed(final View drawer) {
        /* Destroy the loader when the drawer closes; the next drawer event starts a new one. */
        getLoaderManager().destroyLoader(loaderId);
        // Clearing the callbacks reference is what allows startLoyaltyLoader to restart the loader
        // on the next drawer state change.
        mCreditLoaderCallbacks = null;
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
        // Opening the drawer only sends the network refresh; the loader is started from
        // onDrawerStateChanged.
        refreshLoyalty();
    }

    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
        // Do nothing.
    }

    @Override
    public void onDrawerStateChanged(final int newState) {
        // Any state change, such as the drawer starting to drag, starts the loader if none is
        // active.
        startLoyaltyLoader();
    }

    /**
     * Start the loyalty loader.
     */
    private void startLoyaltyLoader() {
        // After onDrawerClosed sets this to null, the next state change creates new callbacks and
        // restarts loaderId; later changes while it is set do nothing.
        if (mCreditLoaderCallbacks == null) {
            mCreditLoaderCallbacks = new CreditLoaderCallbacks(this);

            getLoaderManager().restartLoader(loaderId, null,
                    mCreditLoaderCallbacks);
        }
    }
}
