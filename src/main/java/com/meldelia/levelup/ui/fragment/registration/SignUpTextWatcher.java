/*
 * Text watcher bound to one sign-up fragment: after each edit, InputUtils.consumeEnter checks the
 * text for a typed Enter, and a true result calls the fragment's static submitSignUp, the same
 * path as the submit button.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelia.levelup.ui.util.InputUtils;

/**
 * Watches the last-name field of the sign-up form: an Enter typed there submits it.
 */
final class SignUpTextWatcher implements TextWatcher {

    /**
     * The fragment.
     */
    private final AbstractSignUpFragment fragment;

    /**
     * @param fragment the fragment.
     */
    SignUpTextWatcher(final AbstractSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable text) {
        // Only edits to the field this watcher is added to reach this check.
        if (InputUtils.consumeEnter(text)) {
            AbstractSignUpFragment.submitSignUp(fragment);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence text, final int start, final int count,
            final int after) {
        // Only the result matters.
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before,
            final int count) {
        // Only the result matters.
    }
}
