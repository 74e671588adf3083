/*
 * Collects a fixed-length PIN from the on-screen keys or the hardware keys and hands each complete
 * entry to the subclass. onCreateView builds the keypad, and every key reports to onClick. Both
 * onClick and handleKeyUp feed onDigit, which appends to the shared entry buffer and submits once
 * four digits are in. showEntry redraws the masked display each time the buffer changes, and
 * setMessage and onPasswordChanged keep state that subclasses read. The physical keys only work if
 * the host forwards its key-up events to handleKeyUp.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.Arrays;

/**
 * A PIN pad: digits come from its keys or the hardware keys ({@link #handleKeyUp}); a complete
 * entry is handed to {@link #onPasswordSubmitted(String)}.
 */
public abstract class AbstractLockFragment extends Fragment implements View.OnClickListener {

    /**
     * The number of digits of a PIN.
     */
    private static final int PIN_LENGTH = 4;

    /**
     * Labels of the keys, in keypad order.
     */
    private static final int[] KEY_LABELS = { StringResourceIds.levelup_lock_key_1,
            StringResourceIds.levelup_lock_key_2, StringResourceIds.levelup_lock_key_3,
            StringResourceIds.levelup_lock_key_4, StringResourceIds.levelup_lock_key_5,
            StringResourceIds.levelup_lock_key_6, StringResourceIds.levelup_lock_key_7,
            StringResourceIds.levelup_lock_key_8, StringResourceIds.levelup_lock_key_9,
            StringResourceIds.levelup_lock_key_0 };

    /**
     * The message shown above the entry.
     */
    protected CharSequence displayedMessage;

    /**
     * The stored PIN, empty when none is set.
     */
    protected String lockPassword = ""; //$NON-NLS-1$

    /**
     * The digits entered so far.
     */
    private final StringBuilder entry = new StringBuilder();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, as a fragment view
        // requires.
        final View view = inflater.inflate(LayoutIds.levelup_fragment_lock, container, false);
        final ViewGroup keypad = ViewFinder.findView(view, IdRes.levelup_lock_keypad);
        // The row starts as null, but the first pass (i = 0) always creates one before any key is
        // added to it.
        LinearLayout row = null;
        for (int i = 0; i < KEY_LABELS.length; i++) {
            // A new row starts at every third key, so the ten labels make rows of 3, 3 and 3 keys
            // and a last row that holds only the 0 key.
            if (0 == i % 3) {
                row = new LinearLayout(inflater.getContext());
                keypad.addView(row);
            }
            final Button key = new Button(inflater.getContext());
            // setText(int) resolves the string resource, so the key shows the label text and not
            // the id.
            key.setText(KEY_LABELS[i]);
            key.setOnClickListener(this);
            row.addView(key);
        }
        return view;
    }

    @Override
    public void onClick(final View view) {
        // The button's displayed text is what gets appended, and the entry counts characters, so a
        // label longer than one character would count as several digits.
        onDigit(((Button) view).getText());
    }

    /**
     * Handles a hardware key: digits are entered, delete removes the last one.
     *
     * @param keyCode the key code.
     * @param event the key event.
     * @return true if the key was consumed.
     */
    public boolean handleKeyUp(final int keyCode, final KeyEvent event) {
        // This relies on KEYCODE_0 to KEYCODE_9 being consecutive: KEYCODE_7 minus KEYCODE_0 gives
        // 7, which is entered as "7".
        if (KeyEvent.KEYCODE_0 <= keyCode && KeyEvent.KEYCODE_9 >= keyCode) {
            onDigit(Integer.toString(keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        // Delete on an empty entry falls through to false, so it is not consumed and the host can
        // handle it.
        if (KeyEvent.KEYCODE_DEL == keyCode && 0 < entry.length()) {
            entry.setLength(entry.length() - 1);
            showEntry();
            return true;
        }
        return false;
    }

    /**
     * Shows a message above the entry.
     *
     * @param message the message.
     */
    protected void setMessage(final CharSequence message) {
        // The message is stored even before the view exists; the text view is only updated while a
        // view is present.
        displayedMessage = message;
        final View view = getView();
        if (null != view) {
            ((TextView) ViewFinder.findView(view, IdRes.levelup_lock_message)).setText(message);
        }
    }

    /**
     * Called with the stored PIN when it is loaded or changes.
     *
     * @param password the stored PIN, empty when none is set.
     */
    protected void onPasswordChanged(final String password) {
        // Subclasses that override this should call super, or lockPassword stops tracking the
        // stored PIN.
        lockPassword = password;
    }

    /**
     * Called with a complete entry.
     *
     * @param password the entered PIN.
     */
    protected abstract void onPasswordSubmitted(String password);

    /**
     * Adds a digit; a complete entry is submitted and cleared.
     *
     * @param digit the digit.
     */
    private void onDigit(final CharSequence digit) {
        // The length check uses >= rather than ==, so the entry can never grow past PIN_LENGTH
        // without being submitted.
        entry.append(digit);
        if (PIN_LENGTH <= entry.length()) {
            final String password = entry.toString();
            // The buffer is cleared and the display blanked before onPasswordSubmitted runs, so
            // the subclass reacts to an empty entry. For example, the fourth digit of "1234"
            // submits "1234" and leaves nothing shown.
            entry.setLength(0);
            showEntry();
            onPasswordSubmitted(password);
        } else {
            showEntry();
        }
    }

    /**
     * Shows a dot per entered digit.
     */
    private void showEntry() {
        final View view = getView();
        if (null != view) {
            // The display gets one masked character per digit, so three digits entered give a
            // three-character string.
            final char[] dots = new char[entry.length()];
            Arrays.fill(dots, '\u2022');
            ((TextView) ViewFinder.findView(view, IdRes.levelup_lock_display)).setText(
                    new String(dots));
        }
    }
}
