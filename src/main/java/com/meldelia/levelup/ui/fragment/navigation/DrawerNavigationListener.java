package com.meldelia.levelup.ui.fragment.navigation;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listens for taps on the entries of the navigation drawer.
 */
final class DrawerNavigationListener implements AdapterView.OnItemClickListener {

    /**
     * The drawer navigation mode.
     */
    private final DrawerNavigationMode mode;

    /**
     * @param mode the drawer navigation mode.
     */
    DrawerNavigationListener(final DrawerNavigationMode mode) {
        this.mode = mode;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // The adapter's item is the activity name of the entry.
        DrawerNavigationMode.onEntryClicked(mode, (String) parent.getItemAtPosition(position));
    }
}
