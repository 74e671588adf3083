package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.meldelia.levelup.ui.StringResourceIds;

/**
 * Retry/abort dialog that requires title and message arguments. The chosen action runs from
 * onDismiss rather than from the click, and the click state survives configuration changes.
 */
public abstract class AbstractRetryingBasicDialogFragment extends DialogFragment
{
    /**
     * The title to set for the dialog.
     */
    public static final String ARG_STRING_TITLE_TEXT =
            AbstractRetryingBasicDialogFragment.class.getName() + ".arg.STRING_TITLE_TEXT"; //$NON-NLS-1$
    /**
     * The message text to set for the dialog.
     */
    public static final String ARG_STRING_MESSAGE_TEXT =
            AbstractRetryingBasicDialogFragment.class.getName() + ".arg.STRING_MESSAGE_TEXT"; //$NON-NLS-1$

    /**
     * Store the abort state across configuration changes.
     */
    private static final String EXTRA_BOOLEAN_ABORT_CLICKED =
            AbstractRetryingBasicDialogFragment.class.getName() + ".extra.BOOLEAN_ABORT_CLICKED"; //$NON-NLS-1$

    /**
     * Store the retry state across configuration changes.
     */
    private static final String EXTRA_BOOLEAN_RETRY_CLICKED =
            AbstractRetryingBasicDialogFragment.class.getName() + ".extra.BOOLEAN_RETRY_CLICKED"; //$NON-NLS-1$

    /*
     * Optional which index was clicked.
     */
    private static final String EXTRA_INT_WHICH =
            AbstractRetryingBasicDialogFragment.class.getName() + ".extra.INT_WHICH"; //$NON-NLS-1$

    /**
     * Indicator of whether or not the abort button has been clicked.
     */
    boolean abortClicked;

    /**
     * Indicator of whether or not the retry button has been clicked.
     */
    boolean retryClicked;

    /**
     * Store the which index.
     */
    int which = -1;

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        final Bundle args = getArguments();
        // Checked at attach time, so onCreateDialog can read both strings without null checks. A
        // missing one throws.
        if ((args == null) || (args.getString(ARG_STRING_MESSAGE_TEXT) == null)
                || (args.getString(ARG_STRING_TITLE_TEXT) == null))
        {
            throw new IllegalArgumentException(
                    "Fragment arguments must contain title and message text");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without saved state the flags stay false and which stays -1.
        if (savedInstanceState != null)
        {
            abortClicked =
                    savedInstanceState.getBoolean(EXTRA_BOOLEAN_ABORT_CLICKED, false);
            retryClicked =
                    savedInstanceState.getBoolean(EXTRA_BOOLEAN_RETRY_CLICKED, false);
            which = savedInstanceState.getInt(EXTRA_INT_WHICH, -1);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final String message = getArguments().getString(ARG_STRING_MESSAGE_TEXT);
        final String title = getArguments().getString(ARG_STRING_TITLE_TEXT);

        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(StringResourceIds.levelup_generic_retry,
                        new RetryClickListener(this))
                .setNegativeButton(StringResourceIds.levelup_generic_abort,
                        new AbortClickListener(this))
                .create();
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        // At most one listener runs per dismissal, and the abort flag is tested first.
        super.onDismiss(dialog);

        /*
         * Wait until the dialog is dismissed to perform the
         * "abort clicked" behavior to prevent race conditions.
         */
        if (abortClicked)
        {
            getAbortListener().onClick(dialog, which);
        }
        else if (retryClicked)
        {
            getRetryListener().onClick(dialog, which);
        }
        // Cleared after dispatch, so a later dismissal does not run the action again.
        abortClicked = false;
        retryClicked = false;
        which = -1;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved so that a click made just before a configuration change still acts on the next
        // dismissal.
        outState.putBoolean(EXTRA_BOOLEAN_ABORT_CLICKED, abortClicked);
        outState.putBoolean(EXTRA_BOOLEAN_RETRY_CLICKED, retryClicked);
        outState.putInt(EXTRA_INT_WHICH, which);
    }

    /**
     * @return the click listener to call on an abort.
     */
    public abstract DialogInterface.OnClickListener getAbortListener();

    /**
     * @return the click listener to call on a retry.
     */
    public abstract DialogInterface.OnClickListener getRetryListener();
}
