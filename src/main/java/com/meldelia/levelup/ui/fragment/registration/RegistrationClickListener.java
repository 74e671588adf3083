/*
 * Click listener bound to one registration fragment: every click, whatever view it comes from,
 * calls the fragment's static submitEmail, so it belongs on the submit button only.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.view.View;

/**
 * Submit button of the registration lookup.
 */
final class RegistrationClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final AbstractRegistrationFragment fragment;

    /**
     * @param fragment the fragment.
     */
    RegistrationClickListener(final AbstractRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AbstractRegistrationFragment.submitEmail(fragment);
    }
}
