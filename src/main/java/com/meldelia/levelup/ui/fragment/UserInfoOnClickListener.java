/*
 * One click listener for the profile form. The clicked view's id selects the date-of-birth picker,
 * the gender picker, or submitting the update, each through the fragment's static methods.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;

import com.meldelia.levelup.ui.IdRes;

/**
 * Clicks of the profile form: the date-of-birth and gender fields open their pickers,
 * {@code button1} sends the update.
 */
final class UserInfoOnClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final AbstractUserInfoFragment fragment;

    /**
     * @param fragment the fragment.
     */
    UserInfoOnClickListener(final AbstractUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Views with any other id are ignored.
        if (IdRes.levelup_user_date_of_birth == id) {
            AbstractUserInfoFragment.showDateOfBirthPicker(fragment);
        } else if (IdRes.levelup_user_gender == id) {
            AbstractUserInfoFragment.showGenderPicker(fragment);
        } else if (android.R.id.button1 == id) {
            AbstractUserInfoFragment.submitUserUpdate(fragment);
        }
    }
}
