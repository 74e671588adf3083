/*
 * Checks that a required field is filled in by passing it to FieldValidator.validateNotBlank,
 * which decides validity and shows the field's error.
 */
package com.meldelia.levelup.ui.util;

import android.widget.EditText;

/**
 * Validates required form fields.
 */
public final class InputValidator {

    private InputValidator() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param editText a required field; shows its error when blank.
     * @return whether it is filled in.
     * @see FieldValidator#validateNotBlank(EditText)
     */
    public static boolean isValid(final EditText editText) {
        return FieldValidator.validateNotBlank(editText);
    }
}
