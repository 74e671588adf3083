/*
 * Base dialog for picking a date of birth. onCreate fixes the starting date once, from the
 * arguments or else a default eighteen years back, and onCreateDialog shows that date in a
 * DatePicker inside an AlertDialog. The OK button is handed to DateOfBirthDialogClickListener
 * along with this fragment and the picker, and subclasses implement onDateOfBirthSelected to take
 * the chosen date.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.core.util.TimeZones;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.Calendar;
import java.util.Date;

public abstract class AbstractDateOfBirthPickerDialogFragment extends DialogFragment
{
    /**
     * Serializable {@link Date} of birth.
     */
    public static final String ARG_SERIALIZABLE_DATE_OF_BIRTH =
            AbstractDateOfBirthPickerDialogFragment.class.getName() + ".arg.SERIALIZABLE_DATE_OF_BIRTH"; //$NON-NLS-1$

    /**
     * Date of birth to auto-fill.
     */
    private Date dateOfBirth;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        Date dob = null;
        if (args != null)
        {
            // The argument must be a Date or absent, because any other Serializable here fails the
            // cast with a ClassCastException.
            dob = (Date) args.getSerializable(ARG_SERIALIZABLE_DATE_OF_BIRTH);
        }
        if (dob == null)
        {
            /*
             * Default date of birth is January 1st of the year 18 years ago.
             */
            final Calendar calendar = Calendar.getInstance(TimeZones.getTimeZone());
            // If the current year is Y, the next three steps give January 1st of Y-18, and the
            // time of day stays that of the current moment.
            calendar.add(Calendar.YEAR, -18);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            // DAY_OF_YEAR 1 pins the first day of January; setting MONTH first only keeps the
            // intent plain.
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            dob = DeviceCurrency.requireNonNull(calendar.getTime());
        }
        dateOfBirth = dob;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Context context = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View content =
                inflater.inflate(LayoutIds.levelup_fragment_date_of_birth_picker,
                        null);
        final DatePicker datePicker =
                ViewFinder.findView(content,
                        IdRes.levelup_date_picker);

        // The same time zone as onCreate is used, so the stored date is read back on the same
        // calendar day.
        final Calendar calendar = Calendar.getInstance(TimeZones.getTimeZone());
        calendar.setTime(dateOfBirth);
        // Calendar.MONTH is zero-based, which is what DatePicker.updateDate expects, so the month
        // passes through without adjustment.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The null negative listener means Cancel only closes the dialog; the positive listener
        // keeps the picker so it can read the date when OK is pressed.
        builder.setView(content)
                .setTitle(StringResourceIds.levelup_date_of_birth_picker_dialog_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        new DateOfBirthDialogClickListener(this, datePicker));
        return DeviceCurrency.requireNonNull(builder.create());
    }

    /**
     * Called when a date of birth is selected.
     * 
     * @param dateOfBirth the {@link Date} of the selected date.
     */
    public abstract void onDateOfBirthSelected(Date dateOfBirth);
}
