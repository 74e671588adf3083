/*
 * Bridges the receipt fragment's two loads. A CursorLoader reads the merchant ID of the order
 * whose uuid matches fragment.orderUuid. Once that row exists, it starts a LevelUpWorkerFragment
 * that fetches the merchant's loyalty into the loyalty provider, and it opens the loyalty loader
 * on the same LoaderManager. The merchant ID travels to ReceiptLoyaltyLoaderCallbacks in a Bundle
 * under ARG_MERCHANT_ID. Every callback asserts that it serves only the fragment's interstitial
 * loader ID.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.LoyaltyRequestFactory;
import com.meldelia.levelup.core.storage.provider.LoyaltyContract;
import com.meldelia.levelup.core.storage.provider.OrderProviderContract;
import com.meldelia.levelup.ui.callback.LoyaltyRefreshCallback;

/**
 * Loads the receipt's order as the receipt activity saves it, then fetches and loads the
 * loyalty of its merchant for {@link AbstractReceiptFragment}.
 */
final class InterstitialLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Argument key of the merchant ID (int) for {@link ReceiptLoyaltyLoaderCallbacks}.
     */
    static final String ARG_MERCHANT_ID = "merchant_id"; //$NON-NLS-1$

    /**
     * The receipt fragment.
     */
    private final AbstractReceiptFragment fragment;

    /**
     * @param fragment the receipt fragment.
     */
    InterstitialLoaderCallbacks(final AbstractReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        if (AbstractReceiptFragment.interstitialLoaderId != id) {
            throw new AssertionError();
        }

        final Context context = fragment.getActivity();
        // The key "merchant_id" is also the only projected column, so getInt(0) in onLoadFinished
        // reads it.
        return new CursorLoader(context, OrderProviderContract.getOrdersUri(context),
                new String[] { ARG_MERCHANT_ID }, "uuid = ?", //$NON-NLS-1$
                new String[] { fragment.orderUuid }, null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (AbstractReceiptFragment.interstitialLoaderId != loader.getId()) {
            throw new AssertionError();
        }

        // The order is not saved yet: the loader delivers again once it is.
        if (fragment.getActivity().isFinishing() || !data.moveToFirst()) {
            return;
        }

        final Context context = fragment.getActivity();
        final int merchantId = data.getInt(0);
        // A recreated fragment finds the loyalty loader, and its fetch, already there.
        if (null == fragment.getLoaderManager().getLoader(AbstractReceiptFragment.loyaltyLoaderId)) {
            // The worker caches under merchant_id = ?, so for merchant 42 its selection args are
            // {"42"}. It checks that cache for rows before sending and notifies that URI after a
            // successful parse, which makes cursors on it reload.
            final AbstractRequest request = new LoyaltyRequestFactory(context,
                    new AccessTokenCacheRetriever()).createLoyaltyRequest(merchantId);
            LevelUpWorkerFragment.attach(fragment.getFragmentManager(), request,
                    new LoyaltyRefreshCallback(request, LoyaltyRefreshCallback.class.getName()),
                    LoyaltyContract.getContentUri(context), "merchant_id = ?", //$NON-NLS-1$
                    new String[] { Integer.toString(merchantId) });
        }

        final Bundle args = new Bundle(1);
        args.putInt(ARG_MERCHANT_ID, merchantId);
        // initLoader reuses a loader already under loyaltyLoaderId and then ignores these args, so
        // a repeated order delivery does not restart the loyalty load.
        fragment.getLoaderManager().initLoader(AbstractReceiptFragment.loyaltyLoaderId, args,
                new ReceiptLoyaltyLoaderCallbacks(fragment));
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (AbstractReceiptFragment.interstitialLoaderId != loader.getId()) {
            throw new AssertionError();
        }
    }
}
