/*
 * Drives paging on the locations list by asking the host LocationsListActivity for its next page
 * whenever a scroll leaves the last item visible.
 */
package com.meldelia.levelup.ui.fragment;

import android.widget.AbsListView;

import com.meldelia.levelup.ui.activity.LocationsListActivity;

/**
 * Asks {@link LocationsListActivity} for the next page when the end of the nearby list shows.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {

    /**
     * The fragment.
     */
    private final LevelUpLocationsListFragment fragment;

    /**
     * @param fragment the fragment.
     */
    ListScrollListener(final LevelUpLocationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Nothing to do.
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        // Example: first visible 10, 5 visible and 15 in total gives 15 >= 15, so a page loads. An
        // empty visible range or a detached fragment loads nothing. The cast assumes the host is a
        // LocationsListActivity.
        if (0 < visibleItemCount && firstVisibleItem + visibleItemCount >= totalItemCount
                && null != fragment.getActivity()) {
            ((LocationsListActivity) fragment.getActivity()).loadNextPage();
        }
    }
}
