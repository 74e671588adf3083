/*
 * Text watcher bound to one login fragment: after each edit, InputUtils.consumeEnter checks the
 * text for a typed Enter, and a true result submits the login through the fragment's static
 * submitLogin, the same path as the login button.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelia.levelup.ui.util.InputUtils;

/**
 * Watches the password field of the login form: an Enter typed there submits it.
 */
final class LoginTextWatcher implements TextWatcher {

    /**
     * The fragment.
     */
    private final AbstractLoginFragment fragment;

    /**
     * @param fragment the fragment.
     */
    LoginTextWatcher(final AbstractLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable text) {
        // Only afterTextChanged acts, because it receives the settled Editable that consumeEnter
        // inspects.
        if (InputUtils.consumeEnter(text)) {
            AbstractLoginFragment.submitLogin(fragment);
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
