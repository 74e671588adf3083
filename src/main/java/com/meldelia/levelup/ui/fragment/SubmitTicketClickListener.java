/*
 * Forwards a click on the support ticket form's submit button to the fragment's submitTicket; the
 * clicked view is not read.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;

/**
 * Submit button of the support ticket form.
 */
final class SubmitTicketClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final AbstractSupportTicketFragment fragment;

    /**
     * @param fragment the fragment.
     */
    SubmitTicketClickListener(final AbstractSupportTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.submitTicket();
    }
}
