package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.fragment.AbstractDebitOnlyCardInfoFragment;

/**
 * The implementation of {@link AbstractDebitOnlyCardInfoFragment} for
 * {@link AddCreditCardActivity}.
 */
public final class AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl extends
        AbstractDebitOnlyCardInfoFragment {

    /**
     * Create a new {@link AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl}.
     * 
     * @param replacement the flag passed to the fragment in its arguments
     * @return the add card info fragment
     */
    public static AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl newInstance(
            final boolean replacement) {
        final AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl debitOnlyCardInfoFragment =
                new AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl();
        final Bundle addCardArgs = new Bundle();
        // replacement is true when shown from onDebitOnlyRequired and false when opened from the
        // form's debit-only info action.
        addCardArgs.putBoolean(AbstractDebitOnlyCardInfoFragment.ARG_BOOLEAN_REPLACEMENT,
                replacement);
        debitOnlyCardInfoFragment.setArguments(addCardArgs);
        return debitOnlyCardInfoFragment;
    }

    @Override
    protected final void onDone() {
        // The fragment manager's own handling of "done" is used; the activity stays open.
        getFragmentManager().popBackStack();
    }
}
