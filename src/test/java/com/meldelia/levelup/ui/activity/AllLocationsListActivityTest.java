/*
 * Exercises the all-locations screen with a fixed login and device location. The list loads both
 * pages and shows each row's credit under distance headers beside a featured pager. A category
 * picked in the action bar's list navigation and then a search query narrow the rows, the query
 * survives recreation, and the map shows a marker per location. search builds the options menu
 * through onCreatePanelMenu and types into its search view; showMap selects the map item and
 * drains the main looper. The second test checks that a category picked while the map shows
 * applies to the list after going back.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.widget.SearchView;
import com.google.android.gms.maps.SupportMapFragment;
import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.fragment.AbstractLocationsMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** All locations, with search, categories and the map. */
@RunWith(RobolectricTestRunner.class)
public final class AllLocationsListActivityTest {

    @Before
    public void setUp() {
        LocationScreens.logIn();
        // A fixed position keeps the distances, and so the header texts such as "Within 0.5 miles
        // of you", the same on every run.
        LocationScreens.fixLocation(42.3554, -71.0605);
    }

    private static ListView list(final AllLocationsListActivity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /** Creates the options menu as the action bar does and types a query in its search view. */
    private static void search(final AllLocationsListActivity activity, final String query) {
        final Menu menu = new RoboMenu(activity);
        // RoboMenu takes the place of the action bar's menu; onCreatePanelMenu fills it with the
        // screen's items.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The search item's action view is a ViewGroup whose first child is the SearchView.
        final SearchView searchView = (SearchView) ((android.view.ViewGroup) menu.findItem(
                IdRes.levelup_places_list_search).getActionView()).getChildAt(0);
        // The query is typed without submitting; the list below narrows on the text alone.
        searchView.setQuery(query, false);
    }

    private static ActivityController<AllLocationsListActivity> start() {
        final Intent intent = new Intent("com.meldelia.levelup.intent.action.ALL_PLACES");
        intent.setClassName("com.meldelia.levelup", AllLocationsListActivity.class.getName());
        return Robolectric.buildActivity(AllLocationsListActivity.class, intent).setup();
    }

    private static void showMap(final AllLocationsListActivity activity) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                new RoboMenuItem(IdRes.levelup_places_list_map));
        // Draining the looper runs the posted fragment transaction, so the map fragment can be
        // found by its tag afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allLocations() {
        final ActivityController<AllLocationsListActivity> controller = start();
        final AllLocationsListActivity activity = controller.get();

        // Both pages come in on their own; rows show the credit, under distance headers.
        assertTrue(Idle.until(() -> 8 == LocationScreens.rows(list(activity)).size()
                && LocationScreens.rows(list(activity)).contains(
                        "Meldelia Coffee | $2.50 available |")));
        // Once the last page is in the list has no footer views left.
        assertTrue(Idle.until(() -> 0 == list(activity).getFooterViewsCount()));
        // The adapter's item at position 1 is a distance header rendered as a TextView.
        assertEquals("Within 0.5 miles of you", ((TextView) list(activity).getAdapter().getView(
                1, null, list(activity))).getText().toString());
        // The featured pager has two pages.
        assertEquals(2, ((ViewPager) activity.findViewById(
                IdRes.levelup_places_list_featured_pager)).getAdapter().getCount());

        // A category picked in the action bar's list: Bakery, after "All".
        final ActionBar actionBar = activity.getSupportActionBar();
        // List navigation is polled for, since the category list is set up after loading.
        assertTrue(Idle.until(() -> ActionBar.NAVIGATION_MODE_LIST == actionBar.getNavigationMode()));
        ((android.app.ActionBar.OnNavigationListener) actionBar).onNavigationItemSelected(1, 2);
        // Picking the category at position 1 leaves 3 rows of the 8.
        assertTrue(Idle.until(() -> 3 == LocationScreens.rows(list(activity)).size()));

        search(activity, "south");
        // The query narrows on top of the category: the 3 bakery rows become 1.
        assertTrue(Idle.until(() -> 1 == LocationScreens.rows(list(activity)).size()));
        assertTrue(LocationScreens.rows(list(activity)).get(0).startsWith("Second Street Bakery |"));

        // The search survives a rotation.
        final AllLocationsListActivity recreated = controller.recreate().get();
        // The rebuilt activity shows the same single row, so both the query and the category were
        // restored.
        assertTrue(Idle.until(() -> 1 == LocationScreens.rows(list(recreated)).size()));

        // The map shows a marker for each location and the count.
        showMap(recreated);
        final SupportMapFragment map = (SupportMapFragment) recreated.getSupportFragmentManager()
                .findFragmentByTag(AbstractLocationsMapFragment.class.getName());
        // getMap stays null until the map is ready; it then holds 8 markers even though the list
        // shows one row.
        assertTrue(Idle.until(() -> null != map.getMap() && 8 == map.getMap().getMarkers().size()));
        assertTrue(ScreenText.of(recreated).contains("Showing 8 places"));
    }

    @Test
    public void categoryPickedOverTheMapReachesTheListOnBack() {
        final AllLocationsListActivity activity = start().get();
        final ActionBar actionBar = activity.getSupportActionBar();
        assertTrue(Idle.until(() -> 8 == LocationScreens.rows(list(activity)).size()
                && ActionBar.NAVIGATION_MODE_LIST == actionBar.getNavigationMode()));

        showMap(activity);
        ((android.app.ActionBar.OnNavigationListener) actionBar).onNavigationItemSelected(2, 1);
        // The category at position 2 was picked while the map showed; popping the back stack
        // returns to the list, which then shows that category's 5 rows.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(Idle.until(() -> 5 == LocationScreens.rows(list(activity)).size()));
    }
}
