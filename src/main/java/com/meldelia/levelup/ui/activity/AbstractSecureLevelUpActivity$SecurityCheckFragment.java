package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meldelia.levelup.ui.IntegerResourceIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.AbstractIdleTimeoutFragment;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.IntentFactory;
import com.meldelia.levelup.ui.util.RequestCode;

/**
 * This fragment allows us to track the timeout in a responsible way.
 */
public class AbstractSecureLevelUpActivity$SecurityCheckFragment extends
        AbstractIdleTimeoutFragment {

    /**
     * The loader ID.
     */
    static final int securityLoaderId = IdGenerator.nextId();

    /**
     * Time of the last user activity. It is static, so it is kept when the Activity is
     * recreated.
     */
    private static long lastActivityTime = Long.MIN_VALUE;

    /**
     * Key for storing the app lock state.
     */
    private static final String EXTRA_IS_APP_LOCKED =
            AbstractSecureLevelUpActivity$SecurityCheckFragment.class
                    .getName() + ".extra.BOOLEAN_IS_APP_LOCKED";

    /**
     * Key for storing whether or not we're presenting a lock.
     */
    private static final String EXTRA_IS_PRESENTING_LOCK =
            AbstractSecureLevelUpActivity$SecurityCheckFragment.class
                    .getName() + ".extra.BOOLEAN_IS_PRESENTING_LOCK";

    /**
     * Key for storing the PIN.
     */
    private static final String EXTRA_PIN =
            AbstractSecureLevelUpActivity$SecurityCheckFragment.class.getName()
                    + ".extra.STRING_PIN";

    /**
     * Cache the state of the app lock.
     */
    private boolean appLocked = true;

    /**
     * Cache the PIN.
     */
    String pin = null;

    /**
     * Cache the state of whether a lock is already being presented.
     */
    private boolean presentingLock;

    /**
     * Get a new instance of a {@link AbstractSecureLevelUpActivity$SecurityCheckFragment}.
     * 
     * @param context the context
     * @return the {@link AbstractSecureLevelUpActivity$SecurityCheckFragment}
     */
    public static Fragment newInstance(final Context context) {

        final Bundle fragmentArgs = new Bundle();
        // The idle timeout is read from an integer resource in milliseconds and stored as a long
        // in the fragment arguments.
        fragmentArgs.putLong(ARG_LONG_TIMEOUT_MILLIS, context.getResources()
                .getInteger(IntegerResourceIds.levelup_security_timeout_millis));

        final Fragment securityCheckFragmentInstance =
                new AbstractSecureLevelUpActivity$SecurityCheckFragment();
        securityCheckFragmentInstance.setArguments(fragmentArgs);
        return securityCheckFragmentInstance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState) {
            // This defaults to true, so a state without this key comes back locked.
            appLocked = savedInstanceState.getBoolean(EXTRA_IS_APP_LOCKED, true);

            presentingLock = savedInstanceState.getBoolean(EXTRA_IS_PRESENTING_LOCK);

            pin = savedInstanceState.getString(EXTRA_PIN);
        }

        // The security loader callbacks get this fragment so they can act on it once the loader
        // delivers.
        getLoaderManager().initLoader(securityLoaderId, null,
                new SecurityLoaderCallbacks(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Lock state is re-evaluated on resume only when the timeout has already passed.
        if (isTimedOut()) {
            updateLockState();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The PIN and flags are saved so they survive recreation. lastActivityTime is static, so
        // it persists without being saved.
        outState.putBoolean(EXTRA_IS_APP_LOCKED, appLocked);
        outState.putBoolean(EXTRA_IS_PRESENTING_LOCK, presentingLock);
        outState.putString(EXTRA_PIN, pin);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK clears presentingLock and restarts the timer before updateLockState, so the
        // new check is not timed out and the app unlocks. Cancelling the lock finishes the host
        // activity. Other result codes change nothing.
        if (RequestCode.SECURITY.matches(requestCode)) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    presentingLock = false;
                    resetTimeout();
                    updateLockState();
                    break;
                case Activity.RESULT_CANCELED:
                    getActivity().finish();
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    @Override
    public final void onIdle() {
        updateLockState();
    }

    @Override
    public final void onUserActivity() {
        // Activity after the timeout does not restart the timer; only a successful lock result or
        // a non-timed-out update does that.
        if (!isTimedOut()) {
            resetTimeout();
        }
        super.onUserActivity();
    }

    /**
     * @return true if the idle timeout has been reached, also when no timeout has been started
     *         yet.
     */
    private boolean isTimedOut() {
        // Example: lastActivityTime 10000 and timeoutMillis 300000 time out once elapsedRealtime
        // reaches 310000. The initial value Long.MIN_VALUE plus a positive timeout is far below
        // any clock reading, so a fresh process starts timed out. elapsedRealtime is unaffected by
        // wall-clock changes.
        return (lastActivityTime + timeoutMillis) <= SystemClock.elapsedRealtime();
    }

    /**
     * Update the activity if the state has changed.
     */
    final void updateLockState() {
        // Nothing happens while the PIN is still null. An empty PIN means no PIN is set, so the
        // app never counts as timed out.
        if (null != pin) {
            final boolean hasPin = !TextUtils.isEmpty(pin);

            final boolean isTimedOut = hasPin && isTimedOut();

            // presentingLock stops a second lock activity being launched while one is already
            // showing.
            if (isTimedOut && !presentingLock) {
                presentingLock = true;

                startActivityForResult(
                        IntentFactory.createIntent(getActivity().getApplicationContext(),
                                StringResourceIds.levelup_activity_lock),
                        RequestCode.SECURITY.code);
            }
            // When the app is not timed out, the static timestamp restarts here on every update.
            if (!isTimedOut) {
                /*
                 * Make sure we start the timer again. The call to super.onUserActivity() does not
                 * update lastActivityTime, so we must do it here.
                 */
                resetTimeout();
                super.onUserActivity();
            }

            // setAppLocked is called only when the state changes. appLocked starts at true, so the
            // first update without a timeout reports false.
            if (isTimedOut != appLocked) {
                ((AbstractSecureLevelUpActivity) getActivity())
                        .setAppLocked(isTimedOut);
            }

            appLocked = isTimedOut;
        }
    }

    /**
     * Reset the timeout to the current time.
     */
    private static void resetTimeout() {
        // This field is static, so resetting it affects every instance and survives activity
        // recreation.
        lastActivityTime = SystemClock.elapsedRealtime();
    }
}
