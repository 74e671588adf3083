package com.meldelia.levelup.ui.view;

/**
 * Told when a touch arrives while another window covers the view.
 */
public interface SuspiciousTouchCallback {

    /**
     * Called for each such touch; the touch itself is dropped.
     */
    void onSuspiciousTouch();
}
