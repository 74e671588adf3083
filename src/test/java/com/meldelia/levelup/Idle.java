/*
 * Polls a condition from the test thread. Each round drains the main looper's queued tasks, then
 * sleeps briefly so that work on other threads can post its results. It gives up after a fixed
 * deadline.
 */
package com.meldelia.levelup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helper: idles the PAUSED main looper while background work is on its way. */
public final class Idle {

    private Idle() {
    }

    /**
     * Idles the main looper until the condition holds or ten seconds pass.
     *
     * @param condition what is waited for.
     * @return whether the condition holds.
     */
    public static boolean until(final BooleanSupplier condition) {
        // The deadline is ten seconds from the call. It is checked only between rounds, so a slow
        // idle can overrun it slightly.
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (final InterruptedException e) {
                // The interrupt flag is restored for the caller, and the wait ends unsuccessfully.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last drain runs callbacks posted during the final sleep, so a timed-out wait can
        // still succeed here.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
