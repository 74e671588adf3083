/*
 * Shows an interstitial of each type in InterstitialActivity and checks what its buttons do. Claim
 * sends the code to the server, feedback sends the rating, comment and order, share opens a
 * wrapped send intent and stays open, url opens the link and finishes, and no action just shows
 * the text. A declined claim and an unknown type both finish. show starts the screen through
 * InterstitialActivity.start from a host activity, then replays the intent it started.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each interstitial type's action. */
@RunWith(RobolectricTestRunner.class)
public final class InterstitialActivityTest {

    private Context context;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        context = RuntimeEnvironment.getApplication();
        final String token = WebApiServer.createUser("visit@example.com", "secret1"); //$NON-NLS-1$ //$NON-NLS-2$
        // A server user and its cached token let the claim and feedback requests go through as
        // that user.
        AccessTokenCacheRetriever.put(context, new AccessToken(token, WebApiServer.userIdOf(token)));
    }

    @Test
    public void interstitials() {
        // Claim: the code is claimed for its campaign, then the screen closes.
        InterstitialActivity activity = show(new Interstitial("claim", "A gift", "Claim $5", null, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                new Interstitial.ClaimAction("7", "FRIEND7")), "order-claim"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // The interstitial's message is shown on screen.
        assertTrue(ScreenText.of(activity).contains("Claim $5")); //$NON-NLS-1$
        // button1 is the action button, button2 the decline button.
        activity.findViewById(android.R.id.button1).performClick();
        assertTrue(Idle.until(activity::isFinishing));
        // The campaign code reaches the server's claims.
        assertTrue(WebApiServer.received("claims").contains("FRIEND7")); //$NON-NLS-1$ //$NON-NLS-2$

        // Feedback: the rating and comment are sent for the order, then the screen closes.
        activity = show(new Interstitial("feedback", "How was it?", null, null, //$NON-NLS-1$ //$NON-NLS-2$
                new Interstitial.FeedbackAction("How was your visit?")), "order-feedback"); //$NON-NLS-1$ //$NON-NLS-2$
        ((RatingBar) activity.findViewById(IdRes.levelup_feedback_rating)).setRating(4);
        ((EditText) activity.findViewById(IdRes.levelup_feedback_comment)).setText("Great"); //$NON-NLS-1$
        activity.findViewById(android.R.id.button1).performClick();
        assertTrue(Idle.until(activity::isFinishing));
        final String sent = WebApiServer.received("feedback"); //$NON-NLS-1$
        // The body holds the rating as the integer 4, the comment and the order's uuid; the whole
        // body is the failure message.
        assertTrue(sent, sent.contains("\"rating\":4") && sent.contains("Great") //$NON-NLS-1$ //$NON-NLS-2$
                && sent.contains("order-feedback")); //$NON-NLS-1$

        // Share: e-mail opens a share intent with the messages.
        activity = show(new Interstitial("share", "Share", null, null, new Interstitial.ShareAction( //$NON-NLS-1$ //$NON-NLS-2$
                "Try it", "Join me", "Join me", "Join me", "http://localhost:18080/r")), "order-share"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        activity.findViewById(android.R.id.button1).performClick();
        // The started activity carries the send intent in EXTRA_INTENT, as a chooser does.
        final Intent share = shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try it", share.getStringExtra(Intent.EXTRA_SUBJECT)); //$NON-NLS-1$
        // Sharing leaves the screen open.
        assertFalse(activity.isFinishing());

        // Url: the URL is opened and the screen closes.
        activity = show(new Interstitial("url", "News", null, null, //$NON-NLS-1$ //$NON-NLS-2$
                new Interstitial.UrlAction("http://localhost:18080/news")), "order-url"); //$NON-NLS-1$ //$NON-NLS-2$
        activity.findViewById(android.R.id.button1).performClick();
        // The URL comes back as the started intent's data.
        assertEquals("http://localhost:18080/news", //$NON-NLS-1$
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // No action: the interstitial is just shown.
        activity = show(new Interstitial("no_action", "Thanks", "See you soon", null, null), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "order-none"); //$NON-NLS-1$
        // With no action the screen shows its text and stays.
        assertTrue(ScreenText.of(activity).contains("See you soon")); //$NON-NLS-1$
    }

    @Test
    public void claimDeclinedAndUnknownTypeFinish() {
        final InterstitialActivity claim = show(new Interstitial("claim", "A gift", null, null, //$NON-NLS-1$ //$NON-NLS-2$
                new Interstitial.ClaimAction("7", "FRIEND7")), "order-claim"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Declining finishes without claiming anything.
        claim.findViewById(android.R.id.button2).performClick();
        assertTrue(claim.isFinishing());
        assertEquals("[]", WebApiServer.received("claims")); //$NON-NLS-1$ //$NON-NLS-2$

        // A type the screen does not know, here "poll", finishes at once.
        assertTrue(show(new Interstitial("poll", "?", null, null, null), "order-none") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                .isFinishing());
    }

    /** Starts the screen the way the receipt does, through {@link InterstitialActivity#start}. */
    private InterstitialActivity show(final Interstitial interstitial, final String orderUuid) {
        // The host only serves as the activity start launches from.
        final Activity host = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        InterstitialActivity.start(host, interstitial, orderUuid);
        // The captured intent is replayed so the screen gets exactly the extras start put in.
        final Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
    }
}
