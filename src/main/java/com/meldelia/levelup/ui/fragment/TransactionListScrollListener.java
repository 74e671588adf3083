/*
 * Scroll listener that asks the fragment's load listener for more orders whenever the last row is
 * on screen and more pages may exist.
 */
package com.meldelia.levelup.ui.fragment;

import android.widget.AbsListView;

/**
 * Asks the history fragment for the next page once the list's last row shows.
 */
final class TransactionListScrollListener implements AbsListView.OnScrollListener {

    /**
     * The fragment.
     */
    private final AbstractTransactionHistoryFragment fragment;

    /**
     * @param fragment the fragment.
     */
    TransactionListScrollListener(final AbstractTransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        // E.g. first 10, visible 5 and total 15 gives 15 >= 15, which asks for more. An empty list
        // gives 0 + 0 >= 0 and asks at once. This fires on every scroll, so the load listener must
        // ignore repeated calls.
        if (fragment.hasMoreItems && firstVisibleItem + visibleItemCount >= totalItemCount) {
            fragment.loadListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Only the position matters.
    }
}
