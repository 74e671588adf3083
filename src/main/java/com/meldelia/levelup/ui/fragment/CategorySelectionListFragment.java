/*
 * Shows the location categories as the action bar's list navigation once any have loaded. onCreate
 * builds the row adapter and the navigation adapter that wraps it, both on the action bar's themed
 * context, and registers a back stack listener that onDestroy removes again. onCursorLoaded feeds
 * each new cursor to the row adapter and switches the action bar into list mode, while reload
 * empties the adapter until the next cursor arrives.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.ActionBar;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.adapter.CategoryNavigationAdapter;
import com.meldelia.levelup.ui.adapter.LayoutCursorAdapter;

/**
 * List of location categories in the action bar's list navigation.
 */
public final class CategorySelectionListFragment
        extends
        AbstractCategorySelectionFragment {

    /**
     * Adapter to use.
     */
    private LayoutCursorAdapter categoryAdapter;

    /**
     * Listens for back stack change events.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new CategoryBackStackListener(this);

    /**
     * Action bar pull down navigation adapter.
     */
    CategoryNavigationAdapter navigationAdapter;

    /**
     * Navigation list callback.
     */
    final ActionBar.OnNavigationListener navigationListener = new CategoryNavigationListener(this);

    /**
     * Called when the fragment is first created.
     * 
     * @param savedInstanceState Bundle to use.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSherlockActivity().getSupportActionBar();

        // Registered on the same fragment manager that onDestroy unregisters from, so the listener
        // never outlives this fragment.
        getFragmentManager().addOnBackStackChangedListener(backStackListener);

        // The themed context makes the dropdown rows match the action bar's styling rather than
        // the activity's.
        Context actionBarContext = DeviceCurrency.checkNotNull(actionBar.getThemedContext());

        categoryAdapter = new LayoutCursorAdapter(actionBarContext,
                LayoutIds.levelup_list_item_locations_categories_item);
        // The navigation adapter wraps the category adapter, so swapping the cursor of the
        // category adapter also changes the dropdown's entries.
        navigationAdapter = new CategoryNavigationAdapter(actionBarContext, categoryAdapter,
                StringResourceIds.levelup_locations_list_navigation_all_locations);
    }

    @Override
    public final void onDestroy() {
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroy();
    }

    @Override
    protected final void onCursorLoaded(final Cursor data) {
        DeviceCurrency.checkNotNull(categoryAdapter).swapCursor(data);
        // With zero rows the action bar keeps its current mode and title; list navigation appears
        // only once at least one category exists.
        if (data.getCount() > 0) {
            ActionBar actionBar = getSherlockActivity().getSupportActionBar();

            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            actionBar.setListNavigationCallbacks(navigationAdapter, navigationListener);

            // Integer.MIN_VALUE marks that no position was stored; any other value reselects that
            // dropdown entry after the callbacks are set.
            if (Integer.MIN_VALUE != navigationPosition) {
                actionBar.setSelectedNavigationItem(navigationPosition);
            }
        }
    }

    @Override
    protected final void reload() {
        // The adapter loses its rows here; the next onCursorLoaded swaps in fresh data.
        DeviceCurrency.checkNotNull(categoryAdapter).swapCursor(null);
    }

}
