/*
 * Click listener bound to one sign-up fragment: any click on a view it is attached to calls the
 * fragment's static submitSignUp.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.view.View;

/**
 * Submit button of the sign-up form.
 */
final class SignUpClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final AbstractSignUpFragment fragment;

    /**
     * @param fragment the fragment.
     */
    SignUpClickListener(final AbstractSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AbstractSignUpFragment.submitSignUp(fragment);
    }
}
