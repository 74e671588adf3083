package com.meldelia.levelup.ui.fragment.navigation;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.activity.AbstractLevelUpActivity;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * Represents the NavigationMode for Drawer navigation.
 */
final class DrawerNavigationMode implements NavigationMode {
    /**
     * The drawer layout instance.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * The view housing the drawer.
     */
    private View mDrawerView;

    /**
     * The Fragment this mode belongs to.
     */
    final NavigationFragment mFragment;

    /**
     * Constructor.
     *
     * @param fragment The Fragment that will house this.
     */
    DrawerNavigationMode(final NavigationFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void setUp() {
        final AbstractLevelUpActivity activity =
                (AbstractLevelUpActivity) mFragment.getActivity();

        final ActionBar actionBar = activity.getSupportActionBar();

        // Both are enabled so the home button is available as the drawer toggle.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // findViewById returns null when the layout lacks this id, which the null check in onPause
        // covers.
        mDrawerLayout = (DrawerLayout) activity.findViewById(IdRes.levelup_drawer_layout);

        mDrawerView = activity.findViewById(IdRes.levelup_navigation_drawer);

        // The drawer's list shows the entries of the names array; a tap starts the entry's screen.
        final ListView list = (ListView) activity.findViewById(IdRes.levelup_navigation_list);
        if (null != list) {
            list.setAdapter(mFragment.createAdapter(activity, android.R.layout.simple_list_item_1));
            list.setOnItemClickListener(new DrawerNavigationListener(this));
        }
    }

    /**
     * Starts the screen of an entry, unless it is the current one, and closes the drawer.
     *
     * @param mode the navigation mode.
     * @param activityName the fully qualified activity name of the entry.
     */
    static void onEntryClicked(final DrawerNavigationMode mode, final String activityName) {
        final Activity activity = mode.mFragment.getActivity();
        if (!activity.getClass().getName().equals(activityName)) {
            activity.startActivity(IntentFactory.createIntent(activity, activityName));
        }
        if (null != mode.mDrawerLayout) {
            mode.mDrawerLayout.closeDrawer(mode.mDrawerView);
        }
    }

    @Override
    public void onResume() {
        // Do nothing.
    }

    @Override
    public void onPause() {
        // mDrawerLayout is null before setUp or when the layout has no drawer.
        if (null != mDrawerLayout) {
            mDrawerLayout.closeDrawer(mDrawerView);
        }
    }

}
