/*
 * Exercises the nearby locations list. A device with a position gets a first page of locations
 * ordered by distance, and scrolling to the end fetches the last page and removes the loading
 * footer. A device with no position shows no error dialog until
 * LocationLoaderCallbacks.RETRY_DELAY_MILLIS has passed, and shows it after that delay. Every test
 * starts from the fresh server and cached user that LocationScreens.logIn sets up.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.meldelia.levelup.Idle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The nearby locations. */
@RunWith(RobolectricTestRunner.class)
public final class LocationsListActivityTest {

    @Before
    public void setUp() {
        LocationScreens.logIn();
    }

    /**
     * Builds an intent with the PLACES action and an explicit component, then runs the activity
     * through setup.
     */
    private static LocationsListActivity start() {
        final Intent intent = new Intent("com.meldelia.levelup.intent.action.PLACES");
        intent.setClassName("com.meldelia.levelup", LocationsListActivity.class.getName());
        return Robolectric.buildActivity(LocationsListActivity.class, intent).setup().get();
    }

    @Test
    public void nearbyLocations() {
        // Next to Downtown (10 Main Street), about a third of a mile from Government Center.
        LocationScreens.fixLocation(42.3554, -71.0605);
        final LocationsListActivity activity = start();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);

        // The first page gives five location rows, the first being the location at the fixed
        // position itself, at 0 miles.
        assertTrue(Idle.until(() -> 5 == LocationScreens.rows(list).size()));
        final List<String> rows = LocationScreens.rows(list);
        assertEquals("Downtown | 10 Main Street | Boston, MA 02101 | 6175550001 | "
                + "Mon-Fri 7am-7pm | 0 miles |", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("Government Center | 20 Main Street | "
                + "Suite 2 | Boston, MA 02102 |"));
        assertTrue(rows.get(1), rows.get(1).endsWith("| 0.3 miles |"));

        // Scrolling to the end asks for the next page, the last one; then the loading footer goes.
        assertEquals(1, list.getFooterViewsCount());
        // Calls the scroll listener directly with first visible 0 and 6 visible of 6 total, which
        // puts the last item on screen and triggers the next page request.
        shadowOf(list).getOnScrollListener().onScroll(list, 0, 6, 6);
        // Three more rows arrive, eight in all, the last from another city.
        assertTrue(Idle.until(() -> 8 == LocationScreens.rows(list).size()));
        assertTrue(LocationScreens.rows(list).get(7).startsWith("Somerville |"));
        // A null nextPageUri after the load means no further page exists.
        assertEquals(null, activity.nextPagingCallback.nextPageUri);
        // The footer is removed asynchronously once the last page has loaded.
        assertTrue(Idle.until(() -> 0 == list.getFooterViewsCount()));
    }

    @Test
    public void noLocationFixRetriesThenShowsTheErrorDialog() {
        LocationScreens.fixLocation(null, null);
        final LocationsListActivity activity = start();
        final String tag = AbstractLocationListActivity$LocationErrorDialogFragment.class.getName();
        // Runs all pending main-looper work without moving the clock; the retry delay has not
        // passed, so no dialog is shown yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(tag));

        // Advancing by exactly the retry delay runs the delayed attempt, which again finds no fix
        // and shows the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(
                Duration.ofMillis(LocationLoaderCallbacks.RETRY_DELAY_MILLIS));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
