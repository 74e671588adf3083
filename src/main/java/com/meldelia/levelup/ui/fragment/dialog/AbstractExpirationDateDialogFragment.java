package com.meldelia.levelup.ui.fragment.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;

import com.meldelia.levelup.core.util.BuildVersion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Base for the expiration date dialogs. The selectable years run from 2014 up to getMaxYear().
 * Arguments and callbacks use months 1 to 12, but the items use zero-based months.
 */
public abstract class AbstractExpirationDateDialogFragment extends DialogFragment
{
    /**
     * Integer key for setting the year.
     */
    public static final String ARG_INT_YEAR =
            AbstractExpirationDateDialogFragment.class.getName() + ".arg.INT_YEAR"; //$NON-NLS-1$

    /**
     * Integer key for setting the month. Range is 1 to 12.
     */
    public static final String ARG_INT_MONTH =
            AbstractExpirationDateDialogFragment.class.getName() + ".arg.INT_MONTH"; //$NON-NLS-1$

    /**
     * String key for fragment tag that will receive the callback.
     */
    public static final String ARG_STRING_FRAGMENT_TAG =
            AbstractExpirationDateDialogFragment.class.getName() + ".arg.STRING_FRAGMENT_TAG"; //$NON-NLS-1$

    /**
     * Number of months in a year.
     */
    protected static final int monthCount = Calendar.getInstance().getMaximum(Calendar.MONTH) + 1;

    /**
     * @return the maximum year that can be selected.
     */
    public static int getMaxYear()
    {
        final Time time = new Time();
        time.set(System.currentTimeMillis());
        // Never below 2034 (2014 + 20). After 2014 it is the current year plus 20.
        return Math.max(time.year, 2014) + 20;
    }

    /**
     * Builds the data for the dialog.
     *
     * @return a {@link List} of {@link ExpirationDateItem}s, with one entry per month for each
     *         year starting at 2014.
     */
    final List<ExpirationDateItem> buildItems()
    {
        final List<ExpirationDateItem> items =
                new ArrayList<ExpirationDateItem>(
                        monthCount * 20);
        final int maxYear = getMaxYear();
        // maxYear itself is excluded, so the list holds (maxYear − 2014) × monthCount items,
        // ordered by year and then by month. The spinner's index formula relies on this order.
        for (int year = 2014; year < maxYear; year++)
        {
            for (int month = 0; month < monthCount; month++)
            {
                items.add(new ExpirationDateItem(year, month, getActivity().getApplicationContext(),
                        true));
            }
        }
        return items;
    }

    /**
     * Gets the names of the months, ordered from January to December.
     *
     * @return the names of the integer months.
     */
    final String[] getMonthNames()
    {
        final String[] monthLabels = new String[monthCount];
        int month = 0;
        while (month < monthCount)
        {
            // The fixed year only serves to build the item, and only its label is read.
            monthLabels[month] =
                    new ExpirationDateItem(2014, month, getActivity()
                            .getApplicationContext(), false).label;
            month++;
        }

        return monthLabels;
    }

    /**
     * Called when the expiration date has been selected on the dialog.
     *
     * @param year the selected year.
     * @param month an ordinal month, 1 to 12.
     */
    protected abstract void onExpirationDateSet(int year, int month);

    /**
     * Shows the correct expiration date dialogfragment based on honeycomb or greater or not.
     * 
     * @param manager the {@link FragmentManager} that will manage the dialog.
     * @param fragmentTag the tag corresponding to the fragment which should receive the callback.
     * @param year the year that should start as selected.
     * @param month the month that should start as selected (this should be an ordinal month, 1 to
     *        12).
     */
    public static void showExpirationDatePicker(final FragmentManager manager,
            final String fragmentTag,
            final int year,
            final int month)
    {
        if (BuildVersion.hasHoneycomb())
        {
            // The tag is the class name. If a dialog with that tag is already added, for example
            // after a repeated tap, no second one is shown.
            if (null == manager.findFragmentByTag(ExpirationDatePickerDialogFragmentHoneycomb.class
                    .getName()))
            {
                ExpirationDatePickerDialogFragmentHoneycomb
                        .newInstance(year, month, fragmentTag).show(manager,
                                ExpirationDatePickerDialogFragmentHoneycomb.class
                                        .getName());
            }
        }
        else
        {
            if (null == manager.findFragmentByTag(ExpirationDatePickerDialogFragmentGingerbread.class
                    .getName()))
            {
                ExpirationDatePickerDialogFragmentGingerbread
                        .newInstance(year, month, fragmentTag).show(manager,
                                ExpirationDatePickerDialogFragmentGingerbread.class
                                        .getName());
            }
        }
    }
}
