/*
 * Records a Retry click on a retrying dialog by setting the fragment's retryClicked flag and
 * which, and leaves the action to the dialog's dismissal.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Records a click on Retry; the dialog acts on it when dismissed.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog fragment.
     */
    private final AbstractRetryingBasicDialogFragment fragment;

    /**
     * @param fragment the dialog fragment.
     */
    RetryClickListener(final AbstractRetryingBasicDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only this flag is set, and abortClicked is left as it was.
        fragment.retryClicked = true;
        fragment.which = which;
    }
}
