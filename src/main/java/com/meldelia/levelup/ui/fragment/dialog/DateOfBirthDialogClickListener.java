/*
 * On OK, builds a Date from the date picker's year, month and day and hands it to the fragment's
 * onDateOfBirthSelected.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.meldelia.levelup.core.util.TimeZones;

import java.util.Calendar;

/**
 * OK button of the date-of-birth picker: reports the picked day, in the app's time zone.
 */
final class DateOfBirthDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog fragment.
     */
    private final AbstractDateOfBirthPickerDialogFragment fragment;

    /**
     * The date picker.
     */
    private final DatePicker datePicker;

    /**
     * @param fragment the dialog fragment.
     * @param datePicker the date picker.
     */
    DateOfBirthDialogClickListener(final AbstractDateOfBirthPickerDialogFragment fragment,
            final DatePicker datePicker) {
        this.fragment = fragment;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Clearing the focus first commits a value still being typed into the picker, so the reads
        // below see it.
        datePicker.clearFocus();
        final Calendar calendar = Calendar.getInstance(TimeZones.getTimeZone());
        // clear() zeroes every field, time included, so the Date is midnight at the start of the
        // picked day in the app's time zone, not the current time. For example, 1990, month 0, day
        // 15 gives midnight on January 15, 1990.
        calendar.clear();
        // getMonth is zero-based like Calendar's month field, so it passes through unchanged.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        fragment.onDateOfBirthSelected(calendar.getTime());
    }
}
