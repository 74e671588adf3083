/*
 * Guards views against touches that pass through an overlaying window. A touch flagged as obscured
 * is consumed, so no click follows, and the callback is told once per gesture, on its ACTION_DOWN.
 */
package com.meldelia.levelup.ui.fragment.connectedapps;

import android.view.MotionEvent;
import android.view.View;

import com.meldelia.levelup.ui.view.SuspiciousTouchCallback;

/**
 * Drops touches made while another window covers the view and reports them.
 */
final class ObscuredTouchListener implements View.OnTouchListener {

    /**
     * Told of each dropped touch.
     */
    private final SuspiciousTouchCallback callback;

    /**
     * @param callback told of each dropped touch.
     */
    ObscuredTouchListener(final SuspiciousTouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (0 != (event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED)) {
            if (MotionEvent.ACTION_DOWN == event.getActionMasked()) {
                callback.onSuspiciousTouch();
            }
            return true;
        }
        // Returning false leaves an unobscured touch to the view's normal handling, clicks
        // included.
        return false;
    }
}
