package com.meldelia.levelup.ui.util;

/**
 * Asked to load the next page when a list is scrolled to its end.
 */
public interface LoadMoreCallback {

    /**
     * Loads the next page, unless one is already loading.
     */
    void onLoadMore();
}
