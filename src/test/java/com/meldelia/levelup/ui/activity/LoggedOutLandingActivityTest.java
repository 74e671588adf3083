/*
 * Starts the logged-out landing by its action and explicit class, then checks its title and that
 * the app's name is among the screen's texts.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meldelia.levelup.ScreenText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logged-out landing. */
@RunWith(RobolectricTestRunner.class)
public final class LoggedOutLandingActivityTest {

    @Test
    public void loggedOutLanding() {
        final Intent intent = new Intent("com.meldelia.levelup.intent.action.LOGGED_OUT_LANDING");
        intent.setClassName("com.meldelia.levelup", LoggedOutLandingActivity.class.getName());
        // setup leaves the activity visible, so its title and views can be read at once without
        // waiting.
        final LoggedOutLandingActivity activity =
                Robolectric.buildActivity(LoggedOutLandingActivity.class, intent).setup().get();

        assertEquals("Welcome", activity.getTitle().toString());
        assertTrue(ScreenText.of(activity).contains("LevelUp Rewards"));
    }
}
