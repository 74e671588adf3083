package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.StringResourceIds;

/**
 * One-button message dialog. Title and message are CharSequences, so styled text is kept. It can
 * finish the host activity on dismissal.
 */
public class BasicDialogFragment extends DialogFragment
{

    /**
     * Serializable {@link CharSequence} to set for the dialog message.
     */
    public static final String EXTRA_CHAR_SEQUENCE_MESSAGE_TEXT =
            BasicDialogFragment.class.getName() + ".extra.CHAR_SEQUENCE_MESSAGE_TEXT"; //$NON-NLS-1$

    /**
     * The title to set for the dialog.
     */
    public static final String EXTRA_CHAR_SEQUENCE_TITLE_TEXT =
            BasicDialogFragment.class.getName() + ".extra.CHAR_SEQUENCE_TITLE_TEXT"; //$NON-NLS-1$

    /**
     * <code>true</code> if the activity should finish when the dialog is dismissed.
     */
    public static final String EXTRA_BOOLEAN_FINISH_ON_DISMISS =
            BasicDialogFragment.class.getName() + ".extra.BOOLEAN_FINISH_ON_DISMISS"; //$NON-NLS-1$

    /**
     * Creates a new instance of this dialog fragment.
     *
     * @param title the title to set for the dialog.
     * @param message the message text to set for the dialog.
     * @param finishOnDismiss <code>true</code> if the activity should finish when the dialog is
     *        dismissed.
     * @return a new instance of BasicDialogFragment.
     */
    public static BasicDialogFragment newInstance(final CharSequence title,
            final CharSequence message, final boolean finishOnDismiss)
    {
        final Bundle args = new Bundle();
        args.putCharSequence(EXTRA_CHAR_SEQUENCE_TITLE_TEXT, title);
        args.putCharSequence(EXTRA_CHAR_SEQUENCE_MESSAGE_TEXT, message);
        args.putBoolean(EXTRA_BOOLEAN_FINISH_ON_DISMISS, finishOnDismiss);
        final BasicDialogFragment fragment = new BasicDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        final Bundle args = getArguments();
        // Both texts are required. A missing one throws at attach time, before onCreateDialog
        // reads them without checks.
        if ((args == null) || (args.getCharSequence(EXTRA_CHAR_SEQUENCE_MESSAGE_TEXT) == null)
                || (args.getCharSequence(EXTRA_CHAR_SEQUENCE_TITLE_TEXT) == null))
        {
            throw new IllegalArgumentException(
                    "Fragment arguments must contain title and message text");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final CharSequence message = getArguments().getCharSequence(EXTRA_CHAR_SEQUENCE_MESSAGE_TEXT);
        final CharSequence title = getArguments().getCharSequence(EXTRA_CHAR_SEQUENCE_TITLE_TEXT);
        // The OK button has a null listener, so it only closes the dialog.
        return DeviceCurrency.requireNonNull(new AlertDialog.Builder(
                getActivity()).setMessage(message)
                .setTitle(title)
                .setPositiveButton(StringResourceIds.levelup_generic_ok, null)
                .create());
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // A missing flag reads as false. getActivity() is null once the fragment is detached, and
        // then the finish is skipped.
        if (getArguments().getBoolean(EXTRA_BOOLEAN_FINISH_ON_DISMISS)
                && (getActivity() != null))
        {
            getActivity().finish();
        }
    }
}
