package com.meldelia.levelup.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import com.meldelia.levelup.ui.ArrayIds;
import com.meldelia.levelup.ui.StringResourceIds;

import java.util.Arrays;

/**
 * Dialog for choosing gender.
 * 
 */
public abstract class AbstractGenderPickerDialogFragment extends DialogFragment
{
    /**
     * {@link String} label of the currently selected gender.
     */
    public static final String ARG_STRING_GENDER_LABEL =
            AbstractGenderPickerDialogFragment.class.getName() + ".arg.STRING_GENDER_LABEL"; //$NON-NLS-1$

    /**
     * The currently selected gender label.
     */
    private String selectedGender;

    /**
     * The string array of possible genders.
     */
    String[] genderLabels;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null)
        {
            // An absent argument leaves selectedGender null, so no row is checked.
            selectedGender = args.getString(ARG_STRING_GENDER_LABEL);
        }

        /*
         * Populate the choices for gender.
         */
        genderLabels = getActivity().getResources().getStringArray(
                ArrayIds.levelup_gender_labels);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Context context = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The adapter rows and genderLabels share one order, so an index into one is valid for the
        // other.
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_single_choice,
                        genderLabels);

        /*
         * If the user has a gender, check it in the list.
         */
        final int selectedGenderPosition =
                selectedGender != null
                        ? Arrays.asList(genderLabels).indexOf(
                                selectedGender)
                        : -1;

        // indexOf compares exact strings, so the stored label must match an entry of
        // levelup_gender_labels as loaded now. Otherwise it returns -1 and nothing is checked.
        builder.setSingleChoiceItems(adapter, selectedGenderPosition,
                new GenderDialogClickListener(this));
        builder.setTitle(getString(StringResourceIds.levelup_gender_picker_dialog_title));
        return builder.create();
    }

    /**
     * Called when a gender is selected.
     * 
     * @param genderToSet the selected gender in string form.
     */
    public abstract void onGenderSelected(String genderToSet);
}
