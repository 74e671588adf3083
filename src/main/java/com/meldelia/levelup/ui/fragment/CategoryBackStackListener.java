/*
 * Listens for back stack changes and replays the stored category choice. It calls the fragment's
 * navigation listener with the saved position and that position's adapter item id.
 */
package com.meldelia.levelup.ui.fragment;

import android.support.v4.app.FragmentManager;

/**
 * Applies the picked category again when the content changes (the map is shown or left), since
 * a category picked over the map did not reach the list.
 */
final class CategoryBackStackListener implements FragmentManager.OnBackStackChangedListener {

    /**
     * The fragment.
     */
    private final CategorySelectionListFragment fragment;

    /**
     * @param fragment the fragment.
     */
    CategoryBackStackListener(final CategorySelectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        final int position = fragment.navigationPosition;
        // Integer.MIN_VALUE marks that no position is stored yet, and without an adapter there is
        // no item id to pass, so in either case nothing is replayed.
        if (Integer.MIN_VALUE != position && null != fragment.navigationAdapter) {
            fragment.navigationListener.onNavigationItemSelected(position,
                    fragment.navigationAdapter.getItemId(position));
        }
    }
}
