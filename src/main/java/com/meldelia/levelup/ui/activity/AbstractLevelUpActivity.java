/*
 * Gives LevelUp screens a navigation drawer whose events reach any number of listeners, and that
 * the action bar's home item opens and closes. Whenever content is set, onContentChanged looks up
 * the drawer layout and installs one relay listener that forwards each event to every entry of
 * mDrawerListeners. onOptionsItemSelected reads the same layout plus the drawer view inside it. A
 * layout without the drawer layout id gets neither behaviour, and home then goes to the base
 * class.
 */
package com.meldelia.levelup.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.actionbarsherlock.view.MenuItem;
import com.meldelia.levelup.app.base.activity.AbstractBaseActivity;
import com.meldelia.levelup.ui.IdRes;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Base activity of the LevelUp screens. It fans the events of the layout's navigation drawer
 * ({@link IdRes#levelup_drawer_layout}) out to {@link #mDrawerListeners} and lets the home button
 * toggle that drawer.
 */
public abstract class AbstractLevelUpActivity extends AbstractBaseActivity {

    /**
     * Intent extra key: a Parcelable {@link com.meldelia.levelup.core.model.Location}.
     */
    public static final String EXTRA_LOCATION = AbstractLevelUpActivity.class.getName()
            + ".extra.PARCELABLE_LOCATION"; //$NON-NLS-1$

    /**
     * Listeners told of every event of the navigation drawer.
     */
    public final Set<DrawerLayout.DrawerListener> mDrawerListeners =
            new CopyOnWriteArraySet<DrawerLayout.DrawerListener>();

    /**
     * Configures the app lock for this screen.
     *
     * @param lockRequired true if the screen asks for the app lock.
     * @param lockOnStart true if the lock is shown when the screen starts.
     */
    protected final void configureLock(final boolean lockRequired, final boolean lockOnStart) {
        // Nothing reads the lock settings.
    }

    /**
     * The same as {@link #configureLock(boolean, boolean)}.
     *
     * @param lockRequired true if the screen asks for the app lock.
     * @param lockOnStart true if the lock is shown when the screen starts.
     */
    protected final void setFeatures(final boolean lockRequired, final boolean lockOnStart) {
        configureLock(lockRequired, lockOnStart);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // findViewById returns null when the new layout has no drawer layout, and instanceof is
        // false for null, so such layouts are skipped.
        final View drawer = findViewById(IdRes.levelup_drawer_layout);
        // setDrawerListener keeps a single listener and replaces the previous one, so other code
        // must add to mDrawerListeners instead of calling it, or the relay is lost.
        if (drawer instanceof DrawerLayout) {
            ((DrawerLayout) drawer).setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(final View drawerView, final float slideOffset) {
                    // The copy-on-write set iterates over a snapshot, so a listener may add or
                    // remove listeners from inside a callback; a listener added twice is held only
                    // once.
                    for (final DrawerLayout.DrawerListener listener : mDrawerListeners) {
                        listener.onDrawerSlide(drawerView, slideOffset);
                    }
                }

                @Override
                public void onDrawerOpened(final View drawerView) {
                    for (final DrawerLayout.DrawerListener listener : mDrawerListeners) {
                        listener.onDrawerOpened(drawerView);
                    }
                }

                @Override
                public void onDrawerClosed(final View drawerView) {
                    for (final DrawerLayout.DrawerListener listener : mDrawerListeners) {
                        listener.onDrawerClosed(drawerView);
                    }
                }

                @Override
                public void onDrawerStateChanged(final int newState) {
                    for (final DrawerLayout.DrawerListener listener : mDrawerListeners) {
                        listener.onDrawerStateChanged(newState);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final View layout = findViewById(IdRes.levelup_drawer_layout);
        final View drawer = findViewById(IdRes.levelup_navigation_drawer);
        // Both views must exist and the layout must be a DrawerLayout; otherwise the home item is
        // left to super.
        if (android.R.id.home == item.getItemId() && layout instanceof DrawerLayout
                && null != drawer) {
            final DrawerLayout drawerLayout = (DrawerLayout) layout;
            // The drawer toggles on its current state, so repeated home presses alternate between
            // opening and closing it.
            if (drawerLayout.isDrawerOpen(drawer)) {
                drawerLayout.closeDrawer(drawer);
            } else {
                drawerLayout.openDrawer(drawer);
            }
            // Returning true marks the item handled, so super does not also act on home.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
