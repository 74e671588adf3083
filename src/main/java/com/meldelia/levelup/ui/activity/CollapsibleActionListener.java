/*
 * Resets the filter text of AllLocationsListActivity to null each time its search action view
 * collapses, while expansion needs no response. Each listener serves the one activity given at
 * construction.
 */
package com.meldelia.levelup.ui.activity;

import com.actionbarsherlock.view.CollapsibleActionView;

/**
 * Clears the search of {@link AllLocationsListActivity} when its search view collapses.
 */
final class CollapsibleActionListener implements CollapsibleActionView {

    /**
     * The activity.
     */
    private final AllLocationsListActivity activity;

    /**
     * @param activity the activity.
     */
    CollapsibleActionListener(final AllLocationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionViewExpanded() {
        // Nothing to do.
    }

    @Override
    public void onActionViewCollapsed() {
        activity.setFilterText(null);
    }
}
