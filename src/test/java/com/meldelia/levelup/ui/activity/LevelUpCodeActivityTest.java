/*
 * Drives the launcher's main screen through its logged-out, card, no-card and lock states with
 * Robolectric. Each test builds the activity from the package's launch intent, then reads back the
 * intents it started, the views it drew and its screen text. setUp resets WebApiServer before
 * every test, so users, cards and permissions requests added by one test never reach the next.
 * logIn writes the server's token into AccessTokenCacheRetriever before launch, and the activity
 * treats that cached token as a logged-in user. Asynchronous outcomes are awaited with Idle.until,
 * and tests that return a result to the activity use the shadow's receiveResult.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.Error;
import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.core.storage.provider.UserProviderContract;
import com.meldelia.levelup.core.ui.view.LevelUpCodeView;
import com.meldelia.levelup.core.util.IntentExtras;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.util.ActivityResultCode;
import com.meldelia.levelup.ui.util.AppLockState;
import com.meldelia.levelup.webapi.WebApiServer;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

/** The payment code screen, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public final class LevelUpCodeActivityTest {

    /**
     * The Robolectric application, shared by the preference storage, the content provider query
     * and the launch-intent lookup below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Starting and then resetting on every test leaves the server with no users, cards or
        // permissions requests from an earlier test.
        WebApiServer.start();
        WebApiServer.reset();
    }

    @Test
    public void paymentCode_loggedOut() {
        // With no cached access token, the activity is expected to start the logged-out landing
        // for a result instead of showing a code.
        final LevelUpCodeActivity activity = launch();
        final ShadowActivity shadow = shadowOf(activity);
        // The landing is started asynchronously, so the test polls until the shadow records it;
        // peek leaves the intent queued for the get on the next line.
        assertTrue(Idle.until(() -> null != shadow.peekNextStartedActivityForResult()));
        final ShadowActivity.IntentForResult landing = shadow.getNextStartedActivityForResult();
        assertEquals("com.meldelia.levelup.intent.action.LOGGED_OUT_LANDING",
                landing.intent.getAction());
        assertEquals(ActivityResultCode.LOGGED_OUT_LANDING.requestCode, landing.requestCode);

        // A cancelled landing is expected to finish the code screen as well.
        shadow.receiveResult(landing.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentCode_loggedInWithCard() throws Exception {
        // The token's user gets a credit card and one pending permissions request before launch,
        // so the screen should both draw a code and open that request.
        final String token = logIn("pay@example.com");
        WebApiServer.addCreditCard(token);
        WebApiServer.addPermissionsRequest(token, "Plumtab");

        final LevelUpCodeActivity activity = launch();
        final LevelUpCodeView codeView = (LevelUpCodeView) activity.findViewById(IdRes.levelup_code);
        // The image appears once the payment code is ready; the parent must be visible too, since
        // an invisible container would hide a drawn code.
        assertTrue(Idle.until(() -> null != codeView.getDrawable()));
        assertEquals(View.VISIBLE, ((View) codeView.getParent()).getVisibility());
        final Bitmap image = ((BitmapDrawable) codeView.getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied into one array with a stride equal to the width, so
        // ZXing decodes exactly the QR code the view drew.
        final int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // PURE_BARCODE tells the reader that the image holds nothing but the code, so it can skip
        // searching a larger picture.
        final String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text ends with the user id from WebApiServer, so a code drawn for any other
        // user fails here.
        assertEquals("LU02000TESTPAYMENTTOKEN" + WebApiServer.userIdOf(token), decoded);
        // ScreenText.of yields a list, so contains needs one view's text to match exactly; with no
        // tip chosen the label reads zero percent.
        assertTrue(ScreenText.of(activity).contains("Tip: 0%"));

        // The user is refreshed into its cache, and the pending permissions request is opened (two
        // workers that end in either order).
        assertTrue(Idle.until(() -> userCached() && "pay@example.com".equals(com.crashlytics.android.Crashlytics.getUserEmail())
                && null != shadowOf(activity).peekNextStartedActivity()));
        // The permissions request intent carries the parcelled request, and its app name must
        // match the one added on the server.
        final Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meldelia.levelup.intent.action.PERMISSIONS_REQUEST", next.getAction());
        assertEquals("Plumtab", next.<PermissionsRequest>getParcelableExtra(
                IntentExtras.EXTRA_PERMISSIONS_REQUEST).getAppName());
    }

    @Test
    public void paymentCode_loggedInWithoutCard() {
        // A user without a card: the activity is expected to send the user to the
        // not-payment-eligible screen for a result instead of drawing a code.
        logIn("nocard@example.com");

        final LevelUpCodeActivity activity = launch();
        final ShadowActivity shadow = shadowOf(activity);
        assertTrue(Idle.until(() -> null != shadow.peekNextStartedActivityForResult()));
        final ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals("com.meldelia.levelup.intent.action.NOT_PAYMENT_ELIGIBLE",
                started.intent.getAction());
        assertEquals(ActivityResultCode.NOT_PAYMENT_ELIGIBLE.requestCode, started.requestCode);
        // The Error handed to that screen is identified by its code, which names the missing card.
        final Error error = started.intent.getParcelableExtra(
                NotPaymentEligibleActivity.EXTRA_PARCELABLE_ERROR);
        assertEquals("NO_CREDIT_CARD", error.getCode());

        // Coming back with RESULT_OK keeps the code screen.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void paymentCode_hiddenWhileLocked() {
        // A stored PIN and a long idle time, as on a cold start: the code starts under the lock.
        PreferenceStorage.putString(context, AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD, "1234");
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        final LevelUpCodeActivity activity = launch();
        final View codeView = activity.findViewById(IdRes.levelup_code);
        // A one-element array lets the lambda keep its result across polls, because a captured
        // local must be effectively final.
        final boolean[] lockStarted = new boolean[1];
        assertTrue(Idle.until(() -> {
            // getNextStartedActivityForResult removes each intent it returns, so without the flag
            // a lock intent seen on one poll would be lost on the next.
            final ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            lockStarted[0] |= null != next && next.intent.getAction().endsWith(".LOCK");
            return lockStarted[0];
        }));
        // The lock sets the code view to INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, codeView.getVisibility());
        // Unlocking through setAppLocked directly, without a result from the lock screen, must
        // show the code again.
        activity.setAppLocked(false);
        assertEquals(View.VISIBLE, codeView.getVisibility());
    }

    @Test
    public void progressViews_supportSeekBarTip() {
        final LevelUpCodeActivity activity = launch();
        // The tip is chosen through the seek bar's progress; progress 3 must show as a 15% tip.
        final SeekBar seekBar = (SeekBar) activity.findViewById(IdRes.levelup_tip_selector_seek_bar);
        seekBar.setProgress(3);
        assertTrue(ScreenText.of(activity).contains("Tip: 15%"));

        // Back clears a chosen tip first and leaves the screen open.
        activity.onBackPressed();
        assertEquals(0, seekBar.getProgress());
        assertTrue(ScreenText.of(activity).contains("Tip: 0%"));
        assertTrue(!activity.isFinishing());
    }

    /**
     * Creates the user on WebApiServer and caches its token and user id locally, which the
     * activity reads as a logged-in user; the token is returned for later server calls such as
     * adding a card.
     */
    private String logIn(final String email) {
        final String token = WebApiServer.createUser(email, "secret1");
        AccessTokenCacheRetriever.put(context,
                new AccessToken(token, WebApiServer.userIdOf(token)));
        return token;
    }

    private LevelUpCodeActivity launch() {
        // Launching through the package's launch intent also checks that the manifest's launcher
        // entry points at this activity.
        final Intent launcher =
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        assertEquals(LevelUpCodeActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, resume and visible in order, so the returned screen is already
        // shown.
        return Robolectric.buildActivity(LevelUpCodeActivity.class, launcher).setup().get();
    }

    private boolean userCached() {
        // Counts the rows in the user content provider, where exactly one means the refreshed user
        // was stored. A null cursor counts as not cached, and try-with-resources closes the cursor
        // whenever it is non-null.
        try (android.database.Cursor users = context.getContentResolver().query(
                UserProviderContract.getUri(context), null, null, null, null)) {
            return null != users && 1 == users.getCount();
        }
    }
}
