/*
 * Shows an indeterminate ProgressDialog whose message comes from a string resource id kept in the
 * fragment's arguments, so the message is restored when the fragment manager recreates the dialog.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Indeterminate progress dialog showing a message.
 */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * String resource id of the message.
     */
    private static final String ARG_INT_MESSAGE_RES_ID =
            ProgressDialogFragment.class.getName() + ".arg.INT_MESSAGE_RES_ID"; //$NON-NLS-1$

    /**
     * @param messageResId the string resource of the message.
     * @return a new instance.
     */
    public static ProgressDialogFragment newInstance(final int messageResId) {
        // Only the resource id is stored, not the text, so getString resolves it again each time
        // the dialog is created.
        final Bundle args = new Bundle();
        args.putInt(ARG_INT_MESSAGE_RES_ID, messageResId);
        final ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        // A missing argument reads as 0, which getString cannot resolve, so the fragment must be
        // built with newInstance.
        dialog.setMessage(getString(getArguments().getInt(ARG_INT_MESSAGE_RES_ID)));
        return dialog;
    }
}
