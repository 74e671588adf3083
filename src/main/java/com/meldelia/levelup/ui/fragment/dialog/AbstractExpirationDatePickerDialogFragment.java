/*
 * Expiration date dialog built from two NumberPickers, one showing months 1 to 12 by name and one
 * showing years from 2014 up to getMaxYear. The starting month and year come from saved state if
 * there is any, else from the arguments, and are kept in selectedMonth and selectedYear. Once the
 * dialog exists, onSaveInstanceState refreshes them from the pickers, so a rotation keeps the
 * user's choice. OK and Cancel are handed to ExpirationDateDialogClickListener and
 * CancelClickListener, which receive this fragment; the picker fields are protected, so those
 * listeners can reach them from the same package.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class AbstractExpirationDatePickerDialogFragment
        extends AbstractExpirationDateDialogFragment
{
    /**
     * State key for the month in the date picker, 1 to 12.
     */
    private static final String STATE_DATEPICKER_MONTH =
            AbstractExpirationDatePickerDialogFragment.class.getName() + ".datepicker_month"; //$NON-NLS-1$

    /**
     * State key for the year in the date picker.
     */
    private static final String STATE_DATEPICKER_YEAR =
            AbstractExpirationDatePickerDialogFragment.class.getName() + ".datepicker_year"; //$NON-NLS-1$

    /**
     * The month selected by the user (or maybe restored instance state), 1 to 12.
     */
    private int selectedMonth = 0;

    /**
     * The year selected by the user (or maybe restored instance state).
     */
    private int selectedYear = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // getInt returns 0 for a missing key, and 0 means "unset" to onCreateDialog.
            selectedMonth = savedInstanceState.getInt(STATE_DATEPICKER_MONTH);
            selectedYear = savedInstanceState.getInt(STATE_DATEPICKER_YEAR);
        }
        else
        {
            final Bundle args = getArguments();
            if (args != null)
            {
                // The argument month is ordinal, 1 to 12, which matches the month picker's range
                // starting at 1.
                selectedMonth = args.getInt(ARG_INT_MONTH);
                selectedYear = args.getInt(ARG_INT_YEAR);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Once the dialog is built, the pickers hold the user's choice.
        if (monthPicker != null)
        {
            // Both pickers are assigned together in onCreateDialog, so yearPicker is set whenever
            // monthPicker is.
            selectedMonth = monthPicker.getValue();
            selectedYear = yearPicker.getValue();
        }
        outState.putInt(STATE_DATEPICKER_MONTH, selectedMonth);
        outState.putInt(STATE_DATEPICKER_YEAR, selectedYear);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Context context = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View content =
                inflater.inflate(LayoutIds.levelup_fragment_expiration_date_picker,
                        null);
        builder.setView(content)
                .setTitle(StringResourceIds.levelup_cc_add_expiration_date_dialog_title)
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                .setPositiveButton(android.R.string.ok, new ExpirationDateDialogClickListener(this));

        monthPicker = ((NumberPicker) content.findViewById(IdRes.levelup_expiration_date_picker_month));
        // getMonthNames returns monthCount labels with index 0 shown for value 1. For example,
        // value 3 displays the third month's name.
        monthPicker.setDisplayedValues(getMonthNames());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(monthCount);
        // A month of 0 means none was given, and the picker is left at the value it already holds.
        if (selectedMonth > 0)
        {
            monthPicker.setValue(selectedMonth);
        }

        yearPicker = ((NumberPicker) content.findViewById(IdRes.levelup_expiration_date_picker_year));

        yearPicker.setMinValue(2014);
        // The upper bound is inclusive. If the current year is Y, the years run from 2014 to
        // max(Y, 2014) + 20.
        yearPicker.setMaxValue(getMaxYear());
        // With no year given, the picker starts at 2014, its minimum.
        if (selectedYear > 0)
        {
            yearPicker.setValue(selectedYear);
        }
        else
        {
            yearPicker.setValue(yearPicker.getMinValue());
        }

        return builder.create();
    }

    /**
     * The {@link NumberPicker} for the month.
     */
    protected NumberPicker monthPicker;

    /**
     * The {@link NumberPicker} for the year.
     */
    protected NumberPicker yearPicker;
}
