/*
 * Turns the flat row chosen in the spinner back into a year and a 1-based month. It also works out
 * the opening row from the year and month arguments. Only the OK button reports a value; Cancel
 * shares the same listener but does nothing.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;

/**
 * A dialog that allows the user to select a month and a year from a {@link Spinner}. Once
 * selected, it calls {@link #onExpirationDateSet(int, int)}.
 */
public abstract class AbstractExpirationDateSpinnerDialogFragment extends AbstractExpirationDateDialogFragment
        implements DialogInterface.OnClickListener
{
    /**
     * The spinner for selecting the expiration date.
     */
    Spinner spinner;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final View content =
                getActivity().getLayoutInflater().inflate(
                        LayoutIds.levelup_fragment_expiration_date_spinner,
                        null);
        spinner =
                (Spinner) content.findViewById(IdRes.levelup_expiration_date_spinner);
        final ArrayAdapter<ExpirationDateItem> adapter =
                new ArrayAdapter<ExpirationDateItem>(getActivity(),
                        android.R.layout.simple_spinner_item,
                        buildItems());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A value of -1 marks an argument that is absent. The month defaults the same way.
        int selectedYear = -1;
        if ((getArguments() != null) && getArguments().containsKey(ARG_INT_YEAR))
        {
            selectedYear = getArguments().getInt(ARG_INT_YEAR);
        }
        int selectedMonth = -1;
        if ((getArguments() != null) && getArguments().containsKey(ARG_INT_MONTH))
        {
            selectedMonth = getArguments().getInt(ARG_INT_MONTH);
        }

        int selectedItemIndex = -1;
        if (2014 <= selectedYear && selectedMonth >= 0)
        {
            // Rows run month by month from January 2014. For example, year 2016 and month 3 give
            // (2016 - 2014) * 12 + (3 - 1) = 26, which is the twenty-seventh row.
            selectedItemIndex =
                    (selectedYear - 2014) * monthCount
                            + (selectedMonth - 1);
            // A year past the last listed year is clamped to the final row instead of pointing
            // outside the adapter.
            selectedItemIndex = Math.min(selectedItemIndex, spinner.getCount() - 1);
        }

        // If no usable year and month were given, -1 is passed through unchanged.
        spinner.setSelection(selectedItemIndex, true);

        builder.setView(content);
        builder.setTitle(getString(StringResourceIds.levelup_cc_add_expiration_date_dialog_title));
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);
        return builder.create();
    }

    @Override
    public void onClick(final DialogInterface dialog,
            final int which)
    {
        switch (which)
        {
            case Dialog.BUTTON_POSITIVE:
                // getSelectedItem gives null when no row is selected, and in that case nothing is
                // reported.
                final ExpirationDateItem item = (ExpirationDateItem) spinner.getSelectedItem();
                if (null != item)
                {
                    // buildItems creates items with a zero-based month, so adding 1 gives the 1 to
                    // 12 month that the callback expects.
                    onExpirationDateSet(item.year, item.monthIndex + 1);
                }
                break;
            // The Cancel button lands here and the dialog closes with no callback.
            default:
                break;
        }
    }
}
