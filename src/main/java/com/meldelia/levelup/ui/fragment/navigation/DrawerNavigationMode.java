package com.meldelia.levelup.ui.fragment.navigation;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.activity.AbstractLevelUpActivity;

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
