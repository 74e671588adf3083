package com.meldelia.levelup.ui.fragment.navigation;

import com.actionbarsherlock.app.ActionBar;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.activity.AbstractLevelUpActivity;

/**
 * Navigation mode for action bar navigation.
 */
final class ActionBarNavigationMode implements NavigationMode {

    /**
     * The currently selected item.
     */
    private int mSelectedItem;

    /**
     * The NavigationFragment to use.
     */
    final NavigationFragment mFragment;

    /**
     * Constructor.
     *
     * @param fragment the fragment we are bound to
     */
    ActionBarNavigationMode(final NavigationFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void setUp() {
        // Captured once at setup. onResume reapplies it so the spinner shows the current activity
        // after returning.
        mSelectedItem = mFragment.getCurrentActivityIndex();

        final ActionBar actionBar =
                ((AbstractLevelUpActivity) mFragment.getActivity()).getSupportActionBar();
        // The mask limits the change to the title flag. Only the title is hidden; other display
        // options keep their values.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        // Use the action bar spinner for this entry.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setListNavigationCallbacks(
                /* layout for action bar item */
                mFragment.createAdapter(actionBar.getThemedContext(),
                        LayoutIds.sherlock_spinner_item), new ActionBarNavigationListener(this));
    }

    @Override
    public void onResume() {
        ((AbstractLevelUpActivity) mFragment.getActivity()).getSupportActionBar()
                .setSelectedNavigationItem(mSelectedItem);
    }

    @Override
    public void onPause() {
        /* Do nothing. */
    }

}
