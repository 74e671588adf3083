/*
 * Covers the permissions request screen for a request that setUp adds on WebApiServer for a fresh
 * logged-in user. The screen can start from a full PermissionsRequest parcel or from only the
 * request id as a string extra. In both cases the accept and decline buttons stay hidden behind a
 * countdown of about three seconds, and a click then sends the answer to the server, shows a toast
 * and finishes with OK or CANCELED. A touch flagged as obscured by another window is dropped with
 * a warning toast. A request that is no longer pending finishes at once as cancelled.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.PermissionsRequest$State;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.PermissionsRequestFactory;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.webapi.WebApiServer;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A permissions request, accepted or declined. */
@RunWith(RobolectricTestRunner.class)
public final class PermissionsRequestActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The server id of the request added in setUp, used in intents and to fetch the request.
     */
    private long requestId;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        final String token = WebApiServer.createUser("apps@example.com", "secret1");
        AccessTokenCacheRetriever.put(context,
                new AccessToken(token, WebApiServer.userIdOf(token)));
        requestId = WebApiServer.addPermissionsRequest(token, "Plumtab");
    }

    @Test
    public void permissionsRequest_accepted() throws Exception {
        // The request is fetched from the server through the app's own request factory and parsed,
        // so the parcel matches the server's copy.
        final PermissionsRequest request = new PermissionsRequestJsonFactory().from(new JSONObject(
                new PermissionsRequestFactory(context, new AccessTokenCacheRetriever())
                        .fetchRequest(requestId).send(context).data));
        // Any set-up activity can serve as host; start only records the intent it launches, which
        // then creates the screen.
        final Activity host = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        PermissionsRequestActivity.start(host, request);
        final Activity activity = Robolectric.buildActivity(PermissionsRequestActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The prompt names the requesting app, known from the passed request with no wait.
        assertTrue(ScreenText.of(activity)
                .contains("Plumtab wants to use your LevelUp Rewards account"));

        answer(activity, android.R.id.button1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Access granted", ShadowToast.getTextOfLatestToast());
        // received lists what the server got on the answers endpoint, and the accepted state must
        // be among it.
        assertTrue(WebApiServer.received("permissions_answers").contains("accepted"));
    }

    @Test
    public void permissionsRequest_declined() {
        // Only the id is passed, as a string extra, so the screen loads the request itself; the
        // test waits until the decline button exists.
        final Activity activity = Robolectric.buildActivity(PermissionsRequestActivity.class,
                new Intent("com.meldelia.levelup.intent.action.PERMISSIONS_REQUEST")
                        .putExtra("permissions_request_id", String.valueOf(requestId))).setup()
                .get();
        assertTrue(Idle.until(() -> null != activity.findViewById(android.R.id.button2)));

        answer(activity, android.R.id.button2);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Access declined", ShadowToast.getTextOfLatestToast());
        assertTrue(WebApiServer.received("permissions_answers").contains("rejected"));
    }

    @Test
    public void permissionsRequest_suspiciousTouchIsDropped() {
        final Activity activity = startWith(PermissionsRequest$State.PENDING);
        // Four seconds is past the countdown, so the buttons are shown and accept touches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        final View accept = activity.findViewById(android.R.id.button1);
        final long now = SystemClock.uptimeMillis();
        // A single pointer at default coordinates. The event is an ACTION_DOWN whose flags include
        // FLAG_WINDOW_IS_OBSCURED, which Android sets when another window covers the one receiving
        // the touch.
        final MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties() };
        final MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords() };
        accept.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1,
                properties, coords, 0, 0, 1, 1, 0, 0, 0, MotionEvent.FLAG_WINDOW_IS_OBSCURED));
        assertEquals("LevelUp Rewards ignored a touch while another window covered it.",
                ShadowToast.getTextOfLatestToast());
        // The dropped touch leaves the request unanswered and the screen open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void permissionsRequest_notPendingFinishes() {
        // A request that is already accepted is not asked again; the screen finishes during setup,
        // so no waiting is needed.
        final Activity activity = startWith(PermissionsRequest$State.ACCEPTED);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void progressViews_countdown() {
        final Activity activity = startWith(PermissionsRequest$State.PENDING);
        final TextView countdown =
                (TextView) activity.findViewById(IdRes.levelup_permissions_request_countdown);
        // The countdown reads 3 right after setup and 2 at 1500 ms, with the buttons still gone;
        // by 3100 ms in total (1500 + 1600) the countdown is hidden and the accept button is
        // shown.
        assertEquals("3", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2", countdown.getText().toString());
        assertEquals(View.GONE, activity.findViewById(android.R.id.button1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.button1).getVisibility());
    }

    /**
     * Builds the screen from a parcelled request in the given state with an empty permission list,
     * so the countdown and state handling can be checked directly.
     */
    private Activity startWith(final PermissionsRequest$State state) {
        final Intent intent = new Intent("com.meldelia.levelup.intent.action.PERMISSIONS_REQUEST")
                .putExtra(com.meldelia.levelup.core.util.IntentExtras.EXTRA_PERMISSIONS_REQUEST,
                        new PermissionsRequest(requestId, state, "Plumtab",
                                Collections.emptyList()));
        return Robolectric.buildActivity(PermissionsRequestActivity.class, intent).setup().get();
    }

    /**
     * Waits out the countdown, clicks the button and waits for the activity to finish, so the
     * result, the toast and the server's record are in place when the caller checks them.
     */
    private static void answer(final Activity activity, final int buttonId) {
        // The buttons appear once the countdown has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        final View button = activity.findViewById(buttonId);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(Idle.until(activity::isFinishing));
    }
}
