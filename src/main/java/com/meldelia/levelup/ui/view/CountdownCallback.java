package com.meldelia.levelup.ui.view;

/**
 * Told when the countdown of a {@link CountdownProgressView} has run out.
 */
public interface CountdownCallback {

    /**
     * @param progressView the view whose countdown ended.
     */
    void onCountdownFinished(CountdownProgressView progressView);
}
