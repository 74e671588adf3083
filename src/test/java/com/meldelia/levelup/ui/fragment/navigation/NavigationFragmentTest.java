/*
 * Checks NavigationFragment in both of its modes. In drawer mode, a logged-in user opens the
 * drawer of DrawerActivity and sees the credit and the PIN lock entry; once reopened, the drawer
 * has its credit loader again. In list mode, a themed ReferAFriendActivity gets a list-navigation
 * action bar whose second item starts LocationsListActivity. The slide helper runs each drawer
 * move to its end before the test reads the screen.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.actionbarsherlock.app.ActionBar;
import com.meldelia.levelup.Idle;
import com.meldelia.levelup.R;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.ui.ArrayIds;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.activity.AbstractLevelUpActivity;
import com.meldelia.levelup.ui.activity.LocationsListActivity;
import com.meldelia.levelup.ui.activity.ReferAFriendActivity;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Navigation in drawer mode and in action-bar list mode. */
@RunWith(RobolectricTestRunner.class)
public final class NavigationFragmentTest {

    /** The embedding app's drawer navigation, which shows what the drawer layout holds. */
    public static final class AppNavigationFragment extends NavigationFragment {
    }

    /** The embedding app's list navigation: the library's default entries. */
    public static final class ListNavigationFragment extends NavigationFragment {
        @Override
        protected int getNavigationNamesResId() {
            // Index 1 of these default arrays leads to LocationsListActivity, as the list-mode
            // test checks.
            return ArrayIds.levelup_navigation_names;
        }

        @Override
        protected int getNavigationIconsResId() {
            return ArrayIds.levelup_navigation_icons;
        }

        @Override
        protected int getNavigationLabelsResId() {
            return ArrayIds.levelup_navigation_labels;
        }
    }

    /** A screen of the embedding app with the navigation drawer. */
    public static final class DrawerActivity extends AbstractLevelUpActivity {
        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The drawer layout is set as the content before the fragment is added; the test later
            // finds levelup_drawer_layout in it.
            setContentView(LayoutIds.levelup_navigation_drawer);
            // The fragment is tagged with the base class name, the same tag the list-mode test
            // uses.
            getSupportFragmentManager().beginTransaction()
                    .add(new AppNavigationFragment(), NavigationFragment.class.getName()).commit();
        }
    }

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
    }

    @Test
    public void navigation() {
        final Context context = RuntimeEnvironment.getApplication();
        // A user is created on the server and its token cached before the activity starts, so the
        // drawer's credit request is made as that user.
        final String token = WebApiServer.createUser("nav@example.com", "secret1");
        AccessTokenCacheRetriever.put(context,
                new AccessToken(token, WebApiServer.userIdOf(token)));
        final DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();

        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(IdRes.levelup_drawer_layout);
        slide(drawer, true);
        // The credit arrives asynchronously, so the test polls until "$5.00" is on screen.
        assertTrue(Idle.until(() -> ScreenText.of(activity).contains("$5.00")));
        assertTrue(ScreenText.of(activity).contains("Enable PIN lock"));

        // Closed and opened again, the drawer loads the credit anew.
        slide(drawer, false);
        slide(drawer, true);
        // The credit fragment is found by its class name, and after reopening its loader is
        // present again.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(
                NavigationListCreditFragment.class.getName()).getLoaderManager()
                .getLoader(NavigationListCreditFragment.loaderId));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as frames would. */
    private static void slide(final DrawerLayout drawer, final boolean open) {
        if (open) {
            drawer.openDrawer(Gravity.LEFT);
        } else {
            drawer.closeDrawer(Gravity.LEFT);
        }
        // Each step moves 16 ms of simulated time, about one frame, then lets the drawer's
        // scroller advance. After at most 100 steps, 1.6 s, the loop gives up in case the drawer
        // never settles.
        for (int frame = 0; frame < 100 && open != drawer.isDrawerOpen(Gravity.LEFT); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // A final idle runs any work posted when the drawer settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigation_listMode() {
        // One of the named screens, themed for list navigation, holds the fragment.
        final ActivityController<ReferAFriendActivity> controller =
                Robolectric.buildActivity(ReferAFriendActivity.class);
        final ReferAFriendActivity activity = controller.get();
        // The theme is set after building and before create, so the window and action bar are
        // created with list navigation.
        activity.setTheme(R.style.Theme_LevelUp_ListNavigation);
        controller.create();
        // The fragment is added between create and start, so it joins the activity before the
        // activity is shown.
        activity.getSupportFragmentManager().beginTransaction()
                .add(new ListNavigationFragment(), NavigationFragment.class.getName()).commit();
        controller.start().postCreate(null).resume().visible();
        final ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, actionBar.getNavigationMode());

        ((android.app.ActionBar.OnNavigationListener) actionBar).onNavigationItemSelected(1, 1);
        // Selecting position 1 in the list navigation starts LocationsListActivity, and the shadow
        // reports the started intent.
        assertEquals(LocationsListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
