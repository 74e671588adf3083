/*
 * Checks the refer-a-friend screen's sharing actions. setUp logs a user in, makes the first fetch
 * of campaign 7 fail once, and launches the screen from its intent-factory id. It then waits for
 * the offer text, so every test starts with the campaign loaded after one retry. The tests press
 * the dialog-style buttons and read the intents the activity started through the Robolectric
 * shadow.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.fragment.FacebookSharingFragment;
import com.meldelia.levelup.ui.util.IntentFactory;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Refer a friend. */
@RunWith(RobolectricTestRunner.class)
public final class ReferAFriendActivityTest {

    private ReferAFriendActivity activity;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        final Context context = RuntimeEnvironment.getApplication();
        final String token = WebApiServer.createUser("friend@example.com", "secret1"); //$NON-NLS-1$ //$NON-NLS-2$
        AccessTokenCacheRetriever.put(context, new AccessToken(token, WebApiServer.userIdOf(token)));
        // One 500 failure for the campaign path, so the text awaited below can only come from the
        // screen's retry.
        WebApiServer.failNext("v15/campaigns/7", 1, 500); //$NON-NLS-1$
        final Intent intent = IntentFactory.createIntent(context,
                com.meldelia.levelup.ui.StringResourceIds.levelup_activity_refer_a_friend);
        // setup runs the activity through create, start and resume, so the campaign fetch is
        // already under way when the wait begins.
        activity = Robolectric.buildActivity(ReferAFriendActivity.class, intent).setup().get();
        // The campaign (id 7) is fetched, on its retry, into the cache and shown with the referral code.
        assertTrue(Idle.until(() -> ScreenText.of(activity).toString().contains("Give $5, get $5"))); //$NON-NLS-1$
    }

    @Test
    public void referAFriend() {
        final ImageView code = (ImageView) activity.findViewById(IdRes.levelup_code);
        // The code image is awaited on its own, since its drawable may still be empty when the
        // text has shown.
        assertTrue(Idle.until(() -> null != code.getDrawable()));
        assertTrue(ScreenText.of(activity).toString(), ScreenText.of(activity).contains(
                "Friends scan this code to join " + activity.getString(com.meldelia.levelup.ui.StringResourceIds.app_name))); //$NON-NLS-1$

        // button1 shares by e-mail: the started intent is a chooser whose EXTRA_INTENT holds an
        // ACTION_SEND with the subject and the referral link.
        activity.findViewById(android.R.id.button1).performClick();
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        final Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Try Meldelia", email.getStringExtra(Intent.EXTRA_SUBJECT)); //$NON-NLS-1$
        assertEquals("Join me: http://localhost:18080/r/email", email.getStringExtra(Intent.EXTRA_TEXT)); //$NON-NLS-1$

        // The chooser start above was consumed, so the next started activity is the one from
        // button3, whose wrapped intent carries only text.
        activity.findViewById(android.R.id.button3).performClick();
        final Intent tweet = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join me on Meldelia http://localhost:18080/r/twitter", tweet.getStringExtra(Intent.EXTRA_TEXT)); //$NON-NLS-1$
    }

    @Test
    public void facebookShareFallsBackToWebSharer() {
        // button2 is expected to fall back to a plain ACTION_VIEW of a web sharer page, whose u
        // parameter carries the facebook referral link.
        activity.findViewById(android.R.id.button2).performClick();
        // The wait's result is not asserted; the assertNotNull below fails instead if nothing was
        // started.
        Idle.until(() -> null != shadowOf(activity).peekNextStartedActivity());

        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:18080/r/facebook", intent.getData().getQueryParameter("u")); //$NON-NLS-1$ //$NON-NLS-2$
        // Once pending transactions run, the FacebookSharingFragment must be gone, i.e. the
        // fallback leaves no sharing fragment behind.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(FacebookSharingFragment.class.getName()));
    }
}
