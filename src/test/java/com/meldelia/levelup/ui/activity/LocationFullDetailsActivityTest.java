/*
 * Checks that the full details screen, launched with an out-of-date Location, replaces it with the
 * current copy and shows the merchant name, address, available credit and menu entry.
 * LocationScreens.logIn resets WebApiServer and caches a token first, so the fetch runs for a
 * logged-in user.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The full details of a location. */
@RunWith(RobolectricTestRunner.class)
public final class LocationFullDetailsActivityTest {

    @Test
    public void locationFullDetails() {
        LocationScreens.logIn();
        // A stale copy of location 1; the screen fetches the current one.
        final Location stale = new Location(1, 1, new String[] { "Downtown", "Old Name" },
                42.3554, -71.0605, null);
        // Started from another screen, as the lists and the map do.
        final Activity host = Robolectric.setupActivity(Activity.class);
        LocationFullDetailsActivity.launch(host, stale);
        final Intent intent = shadowOf(host).getNextStartedActivity();
        final LocationFullDetailsActivity activity =
                Robolectric.buildActivity(LocationFullDetailsActivity.class, intent).setup().get();

        // All four texts must show at the same time; polling until they do covers a fetch that
        // finishes after setup.
        assertTrue(Idle.until(() -> {
            final List<String> texts = ScreenText.of(activity);
            return texts.contains("Meldelia Coffee") && texts.contains("10 Main Street")
                    && texts.contains("$5.00 available") && texts.contains("Menu");
        }));
    }
}
