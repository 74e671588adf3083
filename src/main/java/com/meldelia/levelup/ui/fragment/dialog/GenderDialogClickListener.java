/*
 * Maps a tapped gender row to the label at the same index in the fragment's genderLabels, reports
 * it, then dismisses the dialog.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Row click of the gender picker: reports the row's label and closes the dialog.
 */
final class GenderDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog fragment.
     */
    private final AbstractGenderPickerDialogFragment fragment;

    /**
     * @param fragment the dialog fragment.
     */
    GenderDialogClickListener(final AbstractGenderPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which indexes genderLabels directly, so the array must list the labels in the order of
        // the rows.
        fragment.onGenderSelected(fragment.genderLabels[which]);
        dialog.dismiss();
    }
}
