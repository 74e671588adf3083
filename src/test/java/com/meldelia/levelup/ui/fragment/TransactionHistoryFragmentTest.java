/*
 * Checks that the transaction history lists the first page of a logged-in user's orders and
 * fetches the next page when the last row is selected. After that page it stops paging. The
 * History subclass supplies only the adapter. Loading and paging come from
 * AbstractTransactionHistoryFragment, whose list, hasMoreItems flag and emptyView the test reads.
 */
package com.meldelia.levelup.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ui.adapter.TransactionHistoryAdapter;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's orders are listed, more are loaded at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public final class TransactionHistoryFragmentTest {

    /** The embedding app's history. */
    public static final class History extends AbstractTransactionHistoryFragment {
        @Override
        public void reloadItems() {
        }

        @Override
        public CursorAdapter createListAdapter() {
            // Each order row is bound from the cursor the fragment loads.
            return new TransactionHistoryAdapter(getActivity());
        }
    }

    @Test
    public void transactionHistoryLoadsMore() {
        WebApiServer.start();
        WebApiServer.reset();
        AccountHost.logIn(RuntimeEnvironment.getApplication(), "orders@example.com");
        final History history = new History();
        AccountHost.host(history);
        final ListView list = (ListView) history.getView().findViewById(android.R.id.list);
        // The seed has six orders; the server pages them by five.
        assertTrue(Idle.until(() -> null != list.getAdapter() && 5 <= list.getAdapter().getCount()));
        // Scrolling to the last row asks for the next page, if the first layout has not.
        list.setSelection(list.getAdapter().getCount() - 1);
        // With five rows shown, selecting index 4 reaches the end. Once the sixth order arrives no
        // page remains, so hasMoreItems turns false.
        assertTrue(Idle.until(() -> !history.hasMoreItems && 6 == list.getAdapter().getCount()));
        assertEquals(View.VISIBLE, list.getVisibility());
        // Six rows mean the list stays shown and the empty view hidden.
        assertEquals(View.GONE, history.emptyView.getVisibility());
        // Building row 0 with no recycled view checks that the adapter fills the row's first text
        // field.
        final View first = list.getAdapter().getView(0, null, list);
        assertFalse(((TextView) first.findViewById(android.R.id.text1)).getText()
                .toString().isEmpty());
    }
}
