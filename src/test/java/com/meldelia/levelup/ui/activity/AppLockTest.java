/*
 * Covers the app lock. A secure activity reports its lock state through setAppLocked, locks after
 * the configured idle timeout once a PIN is stored, and starts the lock screen for a result. The
 * lock screen checks typed PINs, keeps failed attempts in preference storage across starts and
 * finishes with OK when no PIN is set. The create-lock screen stores a PIN entered twice alike, or
 * removes the stored PIN when it is entered again. The PIN and the attempt count live in
 * PreferenceStorage under AppLockState keys, so tests seed and read them there directly.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.meldelia.levelup.ui.util.AppLockState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The app lock. */
@RunWith(RobolectricTestRunner.class)
public final class AppLockTest {

    /** A minimal secure screen of an embedding app. */
    public static final class SecureActivity extends AbstractSecureLevelUpActivity {
        /** The last lock state reported. */
        Boolean locked;

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // An empty layout suffices, since only the lifecycle and the lock callbacks matter.
            setContentView(LayoutIds.levelup_view_empty);
        }

        @Override
        protected void setAppLocked(final boolean appLocked) {
            // locked stays null until the first call, so tests can tell "never reported" from
            // false.
            locked = appLocked;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appLock() {
        // Without a PIN nothing locks, and the idle time counts from now.
        final ActivityController<SecureActivity> noPin =
                Robolectric.buildActivity(SecureActivity.class).setup();
        // Boolean.FALSE.equals also holds for null, so the poll waits for a real report.
        assertTrue(Idle.until(() -> Boolean.FALSE.equals(noPin.get().locked)));
        assertNull(shadowOf(noPin.get()).getNextStartedActivity());
        // This activity is torn down before a PIN is stored, so its idle timer cannot lock
        // anything below.
        noPin.pause().stop().destroy();

        PreferenceStorage.putString(context, AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD,
                "1234");
        final SecureActivity secure =
                Robolectric.buildActivity(SecureActivity.class).setup().get();
        assertTrue(Idle.until(() -> Boolean.FALSE.equals(secure.locked)));
        // idleFor advances the main looper's clock by the timeout read from resources, which runs
        // the delayed lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(context.getResources()
                .getInteger(IntegerResourceIds.levelup_security_timeout_millis)));
        assertEquals(Boolean.TRUE, secure.locked);
        // The lock screen is started for a result; its intent is kept to feed the result back
        // below.
        final ShadowActivity.IntentForResult lock =
                shadowOf(secure).getNextStartedActivityForResult();
        assertEquals("com.meldelia.levelup.intent.action.LOCK", lock.intent.getAction());

        // startLock returns only once the stored attempt count has been read.
        final LockActivity lockActivity = startLock(lock.intent).get();
        // A wrong PIN shows a message and leaves the screen open.
        type(lockActivity, "0000");
        assertTrue(ScreenText.of(lockActivity).contains("Incorrect PIN"));
        type(lockActivity, "1234");
        assertTrue(lockActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lockActivity).getResultCode());

        // Returning RESULT_OK for the lock request is what unlocks the secure activity.
        shadowOf(secure).receiveResult(lock.intent, Activity.RESULT_OK, null);
        assertEquals(Boolean.FALSE, secure.locked);
    }

    @Test
    public void attemptsAreCountedAcrossStartsAndNoPinUnlocks() {
        PreferenceStorage.putString(context, AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD,
                "1234");
        // The count is stored as a string; with "5" stored, one more wrong PIN makes it six and
        // brings up the dialog.
        PreferenceStorage.putString(context,
                AppLockState.PREFERENCE_INTEGER_PASSWORD_ATTEMPT_COUNT, "5");
        final ActivityController<LockActivity> controller = startLock(lockIntent());
        type(controller.get(), "9999");
        final BasicDialogFragment dialog = (BasicDialogFragment) controller.get()
                .getSupportFragmentManager().findFragmentByTag(BasicDialogFragment.class.getName());
        assertNotNull(dialog);
        assertEquals("Too many attempts. Log in again.", dialog.getArguments().getCharSequence(
                BasicDialogFragment.EXTRA_CHAR_SEQUENCE_MESSAGE_TEXT).toString());
        // The stored count is read after pause and must be "6".
        controller.pause();
        assertEquals("6", PreferenceStorage.getString(context,
                AppLockState.PREFERENCE_INTEGER_PASSWORD_ATTEMPT_COUNT));

        // With the PIN removed, a new lock screen finishes with OK without any typing.
        PreferenceStorage.remove(context, AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD);
        final LockActivity noPin = Robolectric.buildActivity(LockActivity.class, lockIntent())
                .setup().get();
        assertTrue(Idle.until(noPin::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(noPin).getResultCode());
    }

    @Test
    public void createLockSetsAndRemovesThePin() {
        final Intent intent = new Intent("com.meldelia.levelup.intent.action.CREATE_LOCK");
        final CreateLockActivity create =
                Robolectric.buildActivity(CreateLockActivity.class, intent).setup().get();
        // The first four digits choose the PIN and the next four confirm it, so "12341235" is a
        // mismatch and "12341234" stores "1234".
        press(create, "12341235");
        assertTrue(ScreenText.of(create).contains("The PINs don't match. Choose a PIN"));
        press(create, "12341234");
        assertEquals("1234", AppLockState.getLockPassword(context));

        final CreateLockActivity remove =
                Robolectric.buildActivity(CreateLockActivity.class, intent).setup().get();
        // Entering the stored PIN on a fresh create screen removes it.
        press(remove, "1234");
        assertNull(AppLockState.getLockPassword(context));
    }

    /** Presses the keys of the on-screen keypad. */
    private static void press(final Activity activity, final String digits) {
        // The keypad is read as rows of Buttons; each digit clicks every key labelled with it, and
        // other child types fail the casts.
        final ViewGroup keypad = (ViewGroup) activity.findViewById(IdRes.levelup_lock_keypad);
        for (final char digit : digits.toCharArray()) {
            for (int row = 0; row < keypad.getChildCount(); row++) {
                final ViewGroup keys = (ViewGroup) keypad.getChildAt(row);
                for (int key = 0; key < keys.getChildCount(); key++) {
                    final Button button = (Button) keys.getChildAt(key);
                    if (button.getText().toString().equals(String.valueOf(digit))) {
                        button.performClick();
                    }
                }
            }
        }
        // Key clicks may post work, so the looper is drained once after all of them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent lockIntent() {
        return new Intent("com.meldelia.levelup.intent.action.LOCK");
    }

    /** Starts the lock screen and waits for its stored attempt count. */
    private static ActivityController<LockActivity> startLock(final Intent intent) {
        final ActivityController<LockActivity> controller =
                Robolectric.buildActivity(LockActivity.class, intent).setup();
        final LockActivity$LevelUpLockFragment fragment =
                (LockActivity$LevelUpLockFragment) controller.get().getSupportFragmentManager()
                        .findFragmentByTag(LockActivity$LevelUpLockFragment.class.getName());
        // attemptCount stays -1 until the stored count is read, so typing starts only once it
        // holds the real value.
        assertTrue(Idle.until(() -> -1 != fragment.attemptCount));
        return controller;
    }

    /** Types a PIN on the hardware keys. */
    private static void type(final LockActivity activity, final String pin) {
        for (final char digit : pin.toCharArray()) {
            // Digit key codes are consecutive: '7' - '0' is 7, giving KEYCODE_0 + 7, which is
            // KEYCODE_7.
            final int keyCode = KeyEvent.KEYCODE_0 + digit - '0';
            // Only the key-up event is sent, since that is the handler the lock screen overrides.
            activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
