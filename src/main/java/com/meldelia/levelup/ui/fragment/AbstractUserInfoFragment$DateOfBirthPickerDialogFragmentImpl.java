package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;

import com.meldelia.levelup.ui.fragment.dialog.AbstractDateOfBirthPickerDialogFragment;

import java.util.Date;

/**
 * A fragment that shows a date picker dialog.
 */
public final class AbstractUserInfoFragment$DateOfBirthPickerDialogFragmentImpl
        extends
        AbstractDateOfBirthPickerDialogFragment {

    /**
     * dateOfBirth may be null, and it is stored under the base class's argument key for the picker
     * to read.
     */
    public static final AbstractUserInfoFragment$DateOfBirthPickerDialogFragmentImpl newInstance(final Date dateOfBirth) {
        AbstractUserInfoFragment$DateOfBirthPickerDialogFragmentImpl fragment = new AbstractUserInfoFragment$DateOfBirthPickerDialogFragmentImpl();

        final Bundle arguments = new Bundle();
        arguments.putSerializable(AbstractDateOfBirthPickerDialogFragment.ARG_SERIALIZABLE_DATE_OF_BIRTH,
                dateOfBirth);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Called when a date of birth has been picked.
     * 
     * @param newDateOfBirth the new date of birth
     */
    @Override
    public final void onDateOfBirthSelected(final Date newDateOfBirth) {
        // This dialog is shown through the child fragment manager, so its parent fragment is the
        // AbstractUserInfoFragment that opened it.
        AbstractUserInfoFragment.updateDateOfBirthText(
                (AbstractUserInfoFragment) getParentFragment(), newDateOfBirth);
    }
}
