/*
 * Pages through the user's orders. Each onLoadMore sends one GET request for nextPage through
 * LevelUpWorkerFragment, with a TransactionPageCallback that stores the page. onPageLoaded is
 * called back when that page ends, and it frees the next request and advances the page. The
 * loading flag and the fragment's hasMoreItems together keep at most one request in flight, and
 * they stop paging after the last page or a failure.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.request.factory.OrderRequestFactory;
import com.meldelia.levelup.core.storage.provider.OrderProviderContract;
import com.meldelia.levelup.ui.util.LoadMoreCallback;

import java.util.Collections;

/**
 * Loads the user's orders page by page ({@code GET v15/orders?page}) into the orders cache.
 */
final class TransactionLoadMoreCallback implements LoadMoreCallback {

    /**
     * The fragment.
     */
    private final AbstractTransactionHistoryFragment fragment;

    /**
     * The next page to load.
     */
    private int nextPage = 1;

    /**
     * Whether a page is on its way.
     */
    private boolean loading;

    /**
     * @param fragment the fragment.
     */
    TransactionLoadMoreCallback(final AbstractTransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Calls made while a page is pending, after the last page, or while the fragment is
        // detached do nothing.
        if (loading || !fragment.hasMoreItems || null == fragment.getActivity()) {
            return;
        }
        loading = true;
        final Context context = fragment.getActivity();
        final OrderRequestFactory factory =
                new OrderRequestFactory(context, new AccessTokenCacheRetriever());
        LevelUpWorkerFragment.attach(fragment.getActivity().getSupportFragmentManager(),
                new LevelUpRequest(factory.context, HttpMethod.GET, "v15", "orders", //$NON-NLS-1$ //$NON-NLS-2$
                        Collections.singletonMap("page", String.valueOf(nextPage)), null, //$NON-NLS-1$
                        factory.accessTokenRetriever), new TransactionPageCallback(),
                OrderProviderContract.getOrdersUri(context), null, null);
    }

    /**
     * Called when a page was stored, or failed (then nothing more is loaded).
     *
     * @param hasMore whether a next page exists.
     */
    /* package */void onPageLoaded(final boolean hasMore) {
        loading = false;
        // The page advances even after a failure, but a failure also passes hasMore false, so no
        // further page is requested. E.g. after page 1 succeeds with more to come, the next call
        // asks for page 2.
        nextPage++;
        fragment.hasMoreItems = hasMore;
        TransactionHistoryLoaderCallbacks.updateViews(fragment);
    }
}
