/*
 * Runs one delayed task on the main looper as an idle timer. Resuming starts it, each reported
 * user activity while resumed posts it again, and pausing cancels it. As a result, onIdle fires
 * only after a full timeout with no reports while resumed.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * A fragment without a view that calls {@link #onIdle()} once no user activity has been reported
 * for the timeout given in its arguments while it is resumed.
 */
public abstract class AbstractIdleTimeoutFragment extends Fragment {

    /**
     * Argument: the idle timeout in milliseconds (long).
     */
    public static final String ARG_LONG_TIMEOUT_MILLIS = AbstractIdleTimeoutFragment.class
            .getName() + ".arg.LONG_TIMEOUT_MILLIS"; //$NON-NLS-1$

    /**
     * The idle timeout in milliseconds.
     */
    protected long timeoutMillis;

    /**
     * Runs the idle timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Calls {@link #onIdle()}.
     */
    private final Runnable idleRunnable = new IdleRunnable(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present. A missing key gives 0, which schedules onIdle immediately
        // after resume.
        timeoutMillis = getArguments().getLong(ARG_LONG_TIMEOUT_MILLIS);
    }

    @Override
    public void onResume() {
        super.onResume();
        restartTimer();
    }

    @Override
    public void onPause() {
        // The pending task is removed first so the timer cannot fire once the fragment is no
        // longer resumed.
        handler.removeCallbacks(idleRunnable);
        super.onPause();
    }

    /**
     * Reports user activity: the idle timer starts again.
     */
    public void onUserActivity() {
        // Reports while not resumed are ignored; otherwise they would post a timer that no pause
        // would come to cancel.
        if (isResumed()) {
            restartTimer();
        }
    }

    /**
     * Called after {@link #timeoutMillis} without user activity.
     */
    public abstract void onIdle();

    /**
     * Starts the idle timer again.
     */
    private void restartTimer() {
        // Removing before posting keeps at most one task pending. For example, with a timeout of
        // 30000 ms, activity reported 10 s after resume moves onIdle from 30 s to 40 s.
        handler.removeCallbacks(idleRunnable);
        handler.postDelayed(idleRunnable, timeoutMillis);
    }
}
