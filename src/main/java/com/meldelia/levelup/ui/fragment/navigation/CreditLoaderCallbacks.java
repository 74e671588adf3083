/*
 * Loader callbacks that load the user's loyalty for the merchant id taken from integer resources,
 * and hand a non-null result to the credit fragment for display. Only the credit fragment's loader
 * id is accepted; any other id trips an assertion.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.loader.LoyaltyLoader;

/**
 * Callbacks for the Loyalty object.
 */
final class CreditLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    /**
     * Reference to fragment.
     */
    final NavigationListCreditFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The fragment to set the credit on.
     */
    CreditLoaderCallbacks(final NavigationListCreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Loyalty> onCreateLoader(final int id, final Bundle args) {
        if (NavigationListCreditFragment.loaderId != id) {
            throw new AssertionError();
        }

        // The context comes from the fragment's activity, so the loader must be created while the
        // fragment is attached.
        final Context context = DeviceCurrency.requireNonNull(fragment.getActivity());
        final int merchantId =
                fragment.getActivity().getResources()
                        .getInteger(IntegerResourceIds.levelup_locations_list_merchant_id);
        return new LoyaltyLoader(context, merchantId);
    }

    @Override
    public void onLoadFinished(final Loader loader,
            final Object data) {
        final Loyalty loyalty = (Loyalty) data;

        // A result that arrives while the activity is finishing is dropped before any other check,
        // so the view is not touched during teardown.
        if (fragment.getActivity().isFinishing()) {
            return;
        }

        if (NavigationListCreditFragment.loaderId != loader.getId()) {
            throw new AssertionError();
        }

        // With no loyalty the fragment is not updated, and its text and shown state stay as they
        // were.
        if (loyalty == null) {
            return;
        }

        NavigationListCreditFragment.onLoyaltyLoaded(fragment, loyalty);
    }

    @Override
    public void onLoaderReset(final Loader loader) {
        if (NavigationListCreditFragment.loaderId != loader.getId()) {
            throw new AssertionError();
        }
    }
}
