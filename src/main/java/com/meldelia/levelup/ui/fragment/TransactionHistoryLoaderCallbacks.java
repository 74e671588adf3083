/*
 * Loader callbacks for the history fragment's order list. A CursorLoader queries the cached
 * orders, and each finished cursor is swapped into the list's CursorAdapter, which is created from
 * the fragment on the first delivery. updateViews then decides whether the content and the empty
 * view show. It also runs when a page load ends, so visibility depends on both the cursor and the
 * fragment's hasMoreItems flag.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.ListView;

import com.meldelia.levelup.core.storage.provider.OrderProviderContract;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Lists the cached orders, newest first, in the history fragment's list.
 */
final class TransactionHistoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment.
     */
    private final AbstractTransactionHistoryFragment fragment;

    /**
     * @param fragment the fragment.
     */
    TransactionHistoryLoaderCallbacks(final AbstractTransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        if (AbstractTransactionHistoryFragment.loaderId != id) {
            throw new AssertionError();
        }
        // All columns are read with no selection, and the created_at DESC sort puts the newest
        // order first.
        return new CursorLoader(fragment.getActivity(),
                OrderProviderContract.getOrdersUri(fragment.getActivity()), null, null, null,
                "created_at DESC"); //$NON-NLS-1$
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (AbstractTransactionHistoryFragment.loaderId != loader.getId()) {
            throw new AssertionError();
        }
        if (fragment.getActivity().isFinishing()) {
            return;
        }
        // The adapter is created only here, once a cursor has arrived. With no view there is
        // nothing to fill, and the cursor is not kept.
        final CursorAdapter adapter = getAdapter(fragment, true);
        if (null != adapter) {
            // swapCursor leaves the old cursor open, because the CursorLoader owns and closes the
            // cursors it delivers.
            adapter.swapCursor(data);
            updateViews(fragment);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (AbstractTransactionHistoryFragment.loaderId != loader.getId()) {
            throw new AssertionError();
        }
        // Passing false avoids creating an adapter just to clear it.
        final CursorAdapter adapter = getAdapter(fragment, false);
        if (null != adapter) {
            // Drops the reference to the cursor the loader is about to close.
            adapter.swapCursor(null);
        }
    }

    /**
     * Shows the list once it has rows or nothing more can load, and the empty view when both.
     *
     * @param fragment the fragment.
     */
    /* package */static void updateViews(final AbstractTransactionHistoryFragment fragment) {
        final CursorAdapter adapter = getAdapter(fragment, false);
        // A missing adapter counts as empty.
        final boolean empty = null == adapter || adapter.isEmpty();
        // While the list is empty and more pages may still come, the content stays hidden. E.g.
        // zero rows with hasMoreItems true shows nothing, while zero rows with hasMoreItems false
        // shows the content and the empty view.
        if (!empty || !fragment.hasMoreItems) {
            fragment.setContentShown(true);
        }
        if (null != fragment.emptyView) {
            fragment.emptyView.setVisibility(empty && !fragment.hasMoreItems ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * @param fragment the fragment.
     * @param create whether to set the fragment's adapter on the list when it has none.
     * @return the list's adapter, or null (also when there is no view).
     */
    private static CursorAdapter getAdapter(final AbstractTransactionHistoryFragment fragment,
            final boolean create) {
        if (null == fragment.getView()) {
            return null;
        }
        // The fragment's view must hold a ListView with android.R.id.list, and its adapter is cast
        // to CursorAdapter.
        final ListView list = ViewFinder.findView(fragment.getView(), android.R.id.list);
        if (null == list.getAdapter() && create) {
            list.setAdapter(fragment.createListAdapter());
        }
        return (CursorAdapter) list.getAdapter();
    }
}
