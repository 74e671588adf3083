/*
 * Handles the positive button of the no-location dialog by restarting the activity's location
 * loader, so LocationLoaderCallbacks gets a fresh result and runs its fix or no-fix path again.
 */
package com.meldelia.levelup.ui.activity;

import android.content.DialogInterface;

/**
 * "Try again" of the no-location dialog: asks for a new location fix.
 */
final class LocationErrorClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog.
     */
    private final AbstractLocationListActivity$LocationErrorDialogFragment fragment;

    /**
     * @param fragment the dialog.
     */
    LocationErrorClickListener(final AbstractLocationListActivity$LocationErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog must be attached to an AbstractLocationListActivity, or this cast fails.
        final AbstractLocationListActivity activity =
                (AbstractLocationListActivity) fragment.getActivity();
        activity.getSupportLoaderManager().restartLoader(
                AbstractLocationListActivity.locationLoaderId, null,
                activity.locationLoaderCallbacks);
    }
}
