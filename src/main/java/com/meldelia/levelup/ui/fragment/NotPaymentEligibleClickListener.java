/*
 * Click handler that starts the add-card activity, whose intent IntentFactory builds from a string
 * resource id; the clicked view is not read.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;

import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * Opens the add-card screen from the button of a {@link NotPaymentEligibleFragment}.
 */
final class NotPaymentEligibleClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final NotPaymentEligibleFragment fragment;

    /**
     * @param fragment the fragment.
     */
    NotPaymentEligibleClickListener(final NotPaymentEligibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The fragment must be attached, since getActivity() supplies the context for the intent.
        fragment.startActivity(IntentFactory.createIntent(fragment.getActivity(),
                StringResourceIds.levelup_activity_add_card));
    }
}
