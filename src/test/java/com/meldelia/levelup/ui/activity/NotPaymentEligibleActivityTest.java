/*
 * Drives the not-payment-eligible screen for a logged-in user with no card, with an Error passed
 * in its intent. The screen first shows the message it was given, then refreshes the payment token
 * from WebApiServer and shows the server's own error. After a card is added on the server, pausing
 * and resuming the activity refreshes again, and the screen finishes with RESULT_OK.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.Error;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The not-payment-eligible screen. */
@RunWith(RobolectricTestRunner.class)
public final class NotPaymentEligibleActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The server token of the user created in setUp, kept so a test can later add a card to that
     * user.
     */
    private String token;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        token = WebApiServer.createUser("eligible@example.com", "secret1");
        AccessTokenCacheRetriever.put(context,
                new AccessToken(token, WebApiServer.userIdOf(token)));
    }

    @Test
    public void notPaymentEligible() {
        final Activity activity = start("NO_CREDIT_CARD", "Add a card to pay.").get();
        // ScreenText.of yields a list, so contains needs one view's text to match exactly, not
        // just a prefix.
        assertTrue(Idle.until(() -> ScreenText.of(activity).contains("Add a card")));

        // The refreshed payment token is refused again; the screen shows the server's error.
        assertTrue(Idle.until(() -> ScreenText.of(activity)
                .contains("Add a card to pay with Meldelia.")));
        assertTrue(!activity.isFinishing());

        // The positive button is expected to start the add-card screen.
        activity.findViewById(android.R.id.button1).performClick();
        assertEquals("com.meldelia.levelup.intent.action.ADD_CARD",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void notPaymentEligible_cardAddedFinishesWithOk() {
        final ActivityController<NotPaymentEligibleActivity> controller =
                start("NO_CREDIT_CARD", "Add a card to pay.");
        final Activity activity = controller.get();
        // The first payment token refresh is over (its error shows) before a card is added.
        assertTrue(Idle.until(() -> ScreenText.of(activity)
                .contains("Add a card to pay with Meldelia.")));

        // Back from adding a card, the payment token is refreshed and the screen finishes.
        WebApiServer.addCreditCard(token);
        // Pausing and then resuming stands in for coming back from the add-card screen; the resume
        // brings the second refresh, which now succeeds.
        controller.pause().resume();
        assertTrue(Idle.until(activity::isFinishing));
        // RESULT_OK is the result that keeps the code screen open, as its no-card test shows.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Puts the parcelled Error under EXTRA_PARCELABLE_ERROR, the extra the code screen fills, and
     * returns the set-up controller so a test can drive later lifecycle steps.
     */
    private ActivityController<NotPaymentEligibleActivity> start(final String code,
            final String message) {
        final Intent intent = new Intent("com.meldelia.levelup.intent.action.NOT_PAYMENT_ELIGIBLE")
                .putExtra(NotPaymentEligibleActivity.EXTRA_PARCELABLE_ERROR,
                        new Error(code, message));
        return Robolectric.buildActivity(NotPaymentEligibleActivity.class, intent).setup();
    }
}
