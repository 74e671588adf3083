/*
 * Animates a countdown on a CountdownProgressView by reposting itself on the view every 50 ms
 * until the duration has passed, then tells the view's listener once. The start time is taken when
 * the ticker is built, so the first run should follow creation promptly.
 */
package com.meldelia.levelup.ui.fragment.connectedapps;

import android.os.SystemClock;

import com.meldelia.levelup.ui.view.CountdownProgressView;

/**
 * Runs the countdown of a {@link CountdownProgressView}: whole seconds left as its text, two laps
 * of the arc over the whole time, then its listener.
 */
final class CountdownTicker implements Runnable {

    /**
     * Time between two updates, in milliseconds.
     */
    private static final long TICK_MILLIS = 50;

    /**
     * The view.
     */
    private final CountdownProgressView view;

    /**
     * Length of the countdown, in milliseconds.
     */
    private final long durationMillis;

    /**
     * When the countdown started, in {@link SystemClock#uptimeMillis()}.
     */
    private final long startMillis = SystemClock.uptimeMillis();

    /**
     * @param view the view.
     * @param durationMillis length of the countdown, in milliseconds.
     */
    CountdownTicker(final CountdownProgressView view, final long durationMillis) {
        this.view = view;
        this.durationMillis = durationMillis;
    }

    @Override
    public void run() {
        // Capping at durationMillis keeps the angle at most 720 and the seconds at least 0 when a
        // tick arrives late.
        final long elapsed = Math.min(durationMillis, SystemClock.uptimeMillis() - startMillis);
        // Multiplying before dividing keeps precision: with 3000 ms and 1500 elapsed, 720 * 1500 /
        // 3000 = 360, one full lap. durationMillis must be above zero.
        view.setAngle((int) (720 * elapsed / durationMillis));
        // This rounds up. With 3000 ms, elapsed 0 gives 3999 / 1000 = 3, elapsed 2001 gives 1998 /
        // 1000 = 1, and 0 shows only at the end.
        view.setCountdownValue((int) ((durationMillis - elapsed + 999) / 1000));
        if (elapsed < durationMillis) {
            view.postDelayed(this, TICK_MILLIS);
        } else if (null != view.listener) {
            view.listener.onCountdownFinished(view);
        }
    }
}
