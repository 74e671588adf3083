/*
 * Text watcher bound to one registration fragment: after each edit, InputUtils.consumeEnter checks
 * the text for a typed Enter, and a true result submits the e-mail through the fragment's static
 * submitEmail, the same path as the submit button.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelia.levelup.ui.util.InputUtils;

/**
 * Watches the e-mail field of the registration lookup: an Enter typed there submits it.
 */
final class RegistrationTextWatcher implements TextWatcher {

    /**
     * The fragment.
     */
    private final AbstractRegistrationFragment fragment;

    /**
     * @param fragment the fragment.
     */
    RegistrationTextWatcher(final AbstractRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable text) {
        // The before and on hooks do nothing, so the check runs once per edit, after the text has
        // settled.
        if (InputUtils.consumeEnter(text)) {
            AbstractRegistrationFragment.submitEmail(fragment);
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
