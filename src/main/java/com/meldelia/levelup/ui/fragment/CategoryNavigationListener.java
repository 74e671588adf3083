/*
 * Connects the action bar's list navigation to the fragment. Each picked row goes to
 * selectCategory with its item id as the category and its position, and selectCategory's result
 * tells the action bar whether the event was handled.
 */
package com.meldelia.levelup.ui.fragment;

import com.actionbarsherlock.app.ActionBar;

/**
 * Shows the category picked in the action bar's list navigation; the first row (id -1) is all
 * locations.
 */
final class CategoryNavigationListener implements ActionBar.OnNavigationListener {

    /**
     * The fragment.
     */
    private final CategorySelectionListFragment fragment;

    /**
     * @param fragment the fragment.
     */
    CategoryNavigationListener(final CategorySelectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(final int itemPosition, final long itemId) {
        // The narrowing cast assumes the row ids are category ids that fit in an int, with -1
        // meaning all categories.
        return fragment.selectCategory((int) itemId, itemPosition);
    }
}
