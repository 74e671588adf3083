package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.LoadMoreCallback;

/**
 * A fragment to show the transaction history list.
 */
public abstract class AbstractTransactionHistoryFragment extends AbstractContentFragment {

    /**
     * The loader ID to use for transaction history loading.
     */
    /* package */static final int loaderId = IdGenerator.nextId();

    /**
     * The {@link ListView} for this fragment.
     */
    private ListView listView;

    /**
     * Whether or not more items can be loaded.
     */
    /* package */boolean hasMoreItems = true;

    /**
     * The empty view for the list.
     */
    /* package */View emptyView;

    /**
     * The listener used to trigger loading at the bottom of the list.
     */
    /* package */final LoadMoreCallback loadListener = new TransactionLoadMoreCallback(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up once per fragment in onCreate, not per view, under the class-wide loaderId.
        getLoaderManager().initLoader(loaderId, null, new TransactionHistoryLoaderCallbacks(this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_transaction_history, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views use the standard android.R ids, so the layout must define them.
        emptyView = view.findViewById(android.R.id.empty);

        listView = (ListView) view.findViewById(android.R.id.list);

        // Paging is driven from scrolling. hasMoreItems starts true, so the first scroll to the
        // bottom may ask for more.
        listView.setOnScrollListener(new TransactionListScrollListener(this));

        // Content starts hidden.
        setContentShown(false);
    }

    /**
     * Reloads the items shown in the list.
     */
    public abstract void reloadItems();

    /**
     * Creates the list adapter for this fragment.
     *
     * @return the adapter created.
     */
    public abstract android.support.v4.widget.CursorAdapter createListAdapter();
}
