/*
 * Loader callbacks for AbstractReceiptFragment's loyalty loader. They build a LoyaltyLoader for
 * the merchant id found in the loader arguments and hand each non-null loyalty to showLoyalty
 * while the activity is alive. The id is checked in every callback, so they serve only that one
 * loader.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.ui.loader.LoyaltyLoader;

/**
 * Loads the loyalty of the receipt's merchant and shows it in {@link AbstractReceiptFragment}.
 */
final class ReceiptLoyaltyLoaderCallbacks implements LoaderManager.LoaderCallbacks<Loyalty> {

    /**
     * The receipt fragment.
     */
    private final AbstractReceiptFragment fragment;

    /**
     * @param fragment the receipt fragment.
     */
    ReceiptLoyaltyLoaderCallbacks(final AbstractReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Loyalty> onCreateLoader(final int id, final Bundle args) {
        if (AbstractReceiptFragment.loyaltyLoaderId != id) {
            throw new AssertionError();
        }

        // The arguments bundle must be passed when the loader starts, and a missing merchant key
        // reads as 0.
        return new LoyaltyLoader(fragment.getActivity(),
                args.getInt(InterstitialLoaderCallbacks.ARG_MERCHANT_ID));
    }

    @Override
    public void onLoadFinished(final Loader<Loyalty> loader, final Loyalty data) {
        if (AbstractReceiptFragment.loyaltyLoaderId != loader.getId()) {
            throw new AssertionError();
        }

        // A null loyalty is not fetched yet: the loader delivers again once it is.
        if (!fragment.getActivity().isFinishing() && null != data) {
            fragment.showLoyalty(data);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Loyalty> loader) {
        // Nothing is held, so a reset only checks the id.
        if (AbstractReceiptFragment.loyaltyLoaderId != loader.getId()) {
            throw new AssertionError();
        }
    }
}
