/*
 * Turns a click on either answer button of a PermissionsRequestFragment into an answer sent to the
 * server.
 */
package com.meldelia.levelup.ui.fragment.connectedapps;

import android.view.View;

/**
 * Sends the answer of the button clicked in a {@link PermissionsRequestFragment}: button1
 * accepts, button2 declines.
 */
final class PermissionsRequestClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final PermissionsRequestFragment fragment;

    /**
     * @param fragment the fragment.
     */
    PermissionsRequestClickListener(final PermissionsRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Any id other than button1 counts as a decline, so this listener set on another view
        // would send a decline.
        PermissionsRequestFragment.sendAnswer(fragment, android.R.id.button1 == v.getId());
    }
}
