package com.meldelia.levelup.ui.fragment;

/**
 * A fragment told of every user interaction with its activity.
 */
public interface InteractionTrackingFragment {

    /**
     * Called from the activity's onUserInteraction.
     */
    void onUserInteraction();
}
