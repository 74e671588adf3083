/*
 * Watches the list as it scrolls and shows the featured pager only while the first list item is
 * the top visible one, hiding it once the list scrolls past. Only onScroll acts; changes of scroll
 * state are ignored.
 */
package com.meldelia.levelup.ui.fragment;

import android.widget.AbsListView;

/**
 * Uncovers the featured pager of {@link LevelUpAllLocationsListFragment} while the list is at its
 * top and covers it otherwise.
 */
final class FeaturedScrollListener implements AbsListView.OnScrollListener {

    /**
     * The fragment.
     */
    private final LevelUpAllLocationsListFragment fragment;

    /**
     * @param fragment the fragment.
     */
    FeaturedScrollListener(final LevelUpAllLocationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Nothing to do.
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        // The list reports a scroll as soon as the listener is set, before the pager is found.
        if (null != fragment.featuredPager) {
            // This runs on every scroll step: a firstVisibleItem of 0 shows the pager, and 1 or
            // more hides it.
            LevelUpAllLocationsListFragment.setFeaturedShown(fragment, 0 == firstVisibleItem);
        }
    }
}
