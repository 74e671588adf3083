/*
 * A Runnable that calls the fragment's onIdle when it runs; whoever schedules it chooses the
 * delay.
 */
package com.meldelia.levelup.ui.fragment;

/**
 * Tells an {@link AbstractIdleTimeoutFragment} that its idle timeout passed.
 */
final class IdleRunnable implements Runnable {

    /**
     * The fragment to tell.
     */
    private final AbstractIdleTimeoutFragment fragment;

    /**
     * @param fragment the fragment to tell.
     */
    IdleRunnable(final AbstractIdleTimeoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onIdle();
    }
}
