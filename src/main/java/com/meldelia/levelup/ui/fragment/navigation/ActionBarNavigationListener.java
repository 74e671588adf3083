/*
 * Reacts to a pick in the action bar list by launching the activity named at that position of the
 * fragment's names array, unless that activity is the one already showing.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * Listens for ActionBar navigation items.
 */
final class ActionBarNavigationListener implements ActionBar.OnNavigationListener {

    /**
     * The ActionBarNavigationMode to use.
     */
    final ActionBarNavigationMode mNavigationMode;

    /**
     * Constructor.
     *
     * @param mode the navigation mode to apply.
     */
    ActionBarNavigationListener(final ActionBarNavigationMode mode) {
        mNavigationMode = mode;
    }

    @Override
    public boolean onNavigationItemSelected(final int itemPosition, final long itemId) {
        boolean modified = false;

        final Context context = mNavigationMode.mFragment.getActivity();

        // The position indexes the same names array the adapter was built from, so item 2 maps to
        // the third activity name.
        final String fullyQualifiedActivityName =
                context.getResources().getStringArray(
                        /* names of activities to use in the navigation */
                        mNavigationMode.mFragment.getNavigationNamesResId())[itemPosition];

        // Picking the entry for the current activity starts nothing and returns false; only a
        // different entry launches an intent and returns true.
        if (context.getClass().getName().equals(fullyQualifiedActivityName) == false) {
            final Intent intent =
                    IntentFactory.createIntent(context, fullyQualifiedActivityName);
            context.startActivity(intent);
            modified = true;
        }

        return modified;
    }

}
