/*
 * Keeps the search view's saved query and the activity's filter in step with every text change; a
 * submit applies the same filter and then drops focus.
 */
package com.meldelia.levelup.ui.activity;

import com.actionbarsherlock.widget.SearchView;
import com.meldelia.levelup.ui.widget.SavedStateSearchView;

/**
 * Filters the list of {@link AllLocationsListActivity} by the text of its search view.
 */
final class QueryTextListener implements SearchView.OnQueryTextListener {

    /**
     * The activity.
     */
    private final AllLocationsListActivity activity;

    /**
     * The search view.
     */
    private final SavedStateSearchView searchView;

    /**
     * @param activity the activity.
     * @param searchView the search view.
     */
    QueryTextListener(final AllLocationsListActivity activity,
            final SavedStateSearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        onQueryTextChange(query);
        searchView.clearFocus();
        // Returning true marks the event as handled, so SearchView runs no default action of its
        // own.
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // The query is recorded in the view before filtering, and an empty string passes through
        // unchanged.
        searchView.setCurrentQuery(newText);
        activity.setFilterText(newText);
        return true;
    }
}
