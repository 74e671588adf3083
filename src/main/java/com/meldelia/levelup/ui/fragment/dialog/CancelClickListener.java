/*
 * Gives the expiration date picker's Cancel button a handler that does nothing, so the button can
 * be shown without acting on the fragment.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Cancel button of the expiration date picker; the dialog closes itself and its onDetach reports
 * the cancel.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * @param fragment the dialog fragment (unused).
     */
    CancelClickListener(final AbstractExpirationDatePickerDialogFragment fragment) {
        // Nothing to keep.
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Nothing to do.
    }
}
