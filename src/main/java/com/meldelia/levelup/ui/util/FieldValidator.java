package com.meldelia.levelup.ui.util;

import android.text.TextUtils;
import android.widget.EditText;

import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.StringResourceIds;

/**
 * Utility class for common field validations.
 */
public final class FieldValidator {
    /**
     * Validates that an {@link EditText} field is not blank. If it is blank, sets
     * {@link EditText#setError(CharSequence)} and calls {@link EditText#requestFocus()} to set focus to the
     * {@link EditText}.
     * 
     * @param editText the {@link EditText} field to validate.
     * @return true if the field is valid. False, if the field is blank
     */
    public static boolean validateNotBlank(final EditText editText) {
        // Whitespace-only input counts as blank
        if (TextUtils.isEmpty(DeviceCurrency.checkNotNull(editText.getText()).toString().trim())) {
            // Sets the error and requests focus, so the user is taken straight to the blank field.
            editText.setError(DeviceCurrency.checkNotNull(editText.getContext())
                    .getString(
                            StringResourceIds.levelup_global_error_field_cannot_be_blank));
            editText.requestFocus();
            return false;
        } else {
            // Clears any message left from an earlier failed validation once the field has
            // content.
            editText.setError(null);
            return true;
        }
    }

}
