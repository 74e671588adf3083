/*
 * Static helpers for form fields. They attach text watchers and IME action listeners, focus a
 * field and raise the soft keyboard, and strip a typed newline so a watcher can treat Enter as
 * submit.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keyboard and input helpers of the forms.
 */
public final class InputUtils {

    private InputUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param editText the field.
     * @param watcher the watcher to add to it.
     */
    public static void addTextWatcher(final EditText editText, final TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * @param editText the field.
     * @param listener called on the field's IME action.
     */
    public static void setImeActionListener(final EditText editText,
            final TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    /**
     * Focuses the field and shows the soft keyboard for it.
     *
     * @param editText the field.
     */
    public static void focusAndShowKeyboard(final EditText editText) {
        // Focus comes first so the keyboard request applies to this field. SHOW_IMPLICIT lets the
        // system decline to show the keyboard.
        editText.requestFocus();
        showSoftKeyboard(editText);
    }

    /**
     * @param view the view the keyboard types into.
     */
    public static void showSoftKeyboard(final View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Removes an Enter typed into a form's last field, so the watcher can submit the form.
     *
     * @param text the field's text.
     * @return whether an Enter was typed.
     */
    public static boolean consumeEnter(final Editable text) {
        // Only the first newline is found and removed, so pasted text holding several newlines
        // keeps the rest. For example, "abc\n" gives index 3, and deleting 3 to 4 leaves "abc".
        final int index = TextUtils.indexOf(text, '\n');
        if (0 > index) {
            return false;
        }
        // When called from a watcher's afterTextChanged, this delete re-enters the watcher. That
        // second call finds no newline and returns false, which ends the cycle.
        text.delete(index, index + 1);
        return true;
    }
}
