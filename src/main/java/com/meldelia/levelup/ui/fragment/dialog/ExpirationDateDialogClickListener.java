/*
 * On OK, commits both number pickers and passes their year and month values straight to
 * onExpirationDateSet.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * OK button of the expiration date picker: reports the pickers' year and month (1 to 12).
 */
final class ExpirationDateDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog fragment.
     */
    private final AbstractExpirationDatePickerDialogFragment fragment;

    /**
     * @param fragment the dialog fragment.
     */
    ExpirationDateDialogClickListener(final AbstractExpirationDatePickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Clearing the focus commits a value typed into a picker.
        fragment.yearPicker.clearFocus();
        // The month value is not converted here, so the month picker's own range must give months
        // 1 to 12.
        fragment.monthPicker.clearFocus();
        fragment.onExpirationDateSet(fragment.yearPicker.getValue(),
                fragment.monthPicker.getValue());
    }
}
