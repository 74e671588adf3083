/*
 * Click handler for a RequestRetryingErrorDialogFragment that gives up by finishing the fragment's
 * activity, whichever button was pressed.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.DialogInterface;

/**
 * Gives up the failed request of a {@link RequestRetryingErrorDialogFragment}: finishes the
 * activity.
 */
final class AbortRequestClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog fragment.
     */
    private final RequestRetryingErrorDialogFragment fragment;

    /**
     * @param fragment the dialog fragment.
     */
    AbortRequestClickListener(final RequestRetryingErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog and the button index are ignored; the activity finished is the one the dialog
        // fragment is attached to at click time.
        fragment.getActivity().finish();
    }
}
