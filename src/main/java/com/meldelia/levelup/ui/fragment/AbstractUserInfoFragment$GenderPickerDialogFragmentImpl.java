package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;

import com.meldelia.levelup.ui.fragment.dialog.AbstractGenderPickerDialogFragment;

/**
 * A fragment that shows a gender picker dialog.
 */
public final class AbstractUserInfoFragment$GenderPickerDialogFragmentImpl
        extends
        AbstractGenderPickerDialogFragment {
    /**
     * The current label, which may be null or empty, is passed so that the picker can preselect
     * it.
     */
    public static final AbstractUserInfoFragment$GenderPickerDialogFragmentImpl newInstance(final String genderString) {
        AbstractUserInfoFragment$GenderPickerDialogFragmentImpl fragment = new AbstractUserInfoFragment$GenderPickerDialogFragmentImpl();

        Bundle arguments = new Bundle();
        arguments.putString(ARG_STRING_GENDER_LABEL, genderString);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Called when a gender has been picked.
     * 
     * @param genderString the label of the new gender
     */
    @Override
    public final void onGenderSelected(String genderString) {
        // The dialog is shown with the child fragment manager, so the parent is always the user
        // info fragment that opened it.
        AbstractUserInfoFragment.updateGenderText((AbstractUserInfoFragment) getParentFragment(),
                genderString);
    }

}
