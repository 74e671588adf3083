/*
 * Rebuilds the activity's options menu whenever the fragment back stack changes, so the menu
 * follows the fragment now showing.
 */
package com.meldelia.levelup.ui.activity;

import android.support.v4.app.FragmentManager;

/**
 * Rebuilds the options menu of {@link AllLocationsListActivity} when the map is shown or left.
 */
final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {

    /**
     * The activity.
     */
    private final AllLocationsListActivity activity;

    /**
     * @param activity the activity.
     */
    BackStackChangeListener(final AllLocationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        // supportInvalidateOptionsMenu has the menu recreated through the activity's menu
        // callbacks.
        activity.supportInvalidateOptionsMenu();
    }
}
