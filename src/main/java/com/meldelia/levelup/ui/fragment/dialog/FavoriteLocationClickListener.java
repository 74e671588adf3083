/*
 * Maps a tapped row of the favorite location list to the entry at the same position in the
 * fragment's locations, reports it, then dismisses the dialog.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Row click of the favorite location picker: reports the row's location and closes the dialog.
 */
final class FavoriteLocationClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog fragment.
     */
    private final AbstractFavoriteLocationPickerDialogFragment fragment;

    /**
     * @param fragment the dialog fragment.
     */
    FavoriteLocationClickListener(final AbstractFavoriteLocationPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which is the tapped row's position, so locations must be in the same order as the rows
        // shown.
        fragment.onLocationSelected(fragment.locations.get(which));
        dialog.dismiss();
    }
}
