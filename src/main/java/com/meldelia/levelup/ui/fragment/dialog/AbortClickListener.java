/*
 * Records an Abort click on a retrying dialog by setting the fragment's abortClicked flag and
 * which, and leaves the action to the dialog's dismissal.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Records a click on Abort; the dialog acts on it when dismissed.
 */
final class AbortClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog fragment.
     */
    private final AbstractRetryingBasicDialogFragment fragment;

    /**
     * @param fragment the dialog fragment.
     */
    AbortClickListener(final AbstractRetryingBasicDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Both fields are written on every click, and nothing here resets them.
        fragment.abortClicked = true;
        fragment.which = which;
    }
}
