package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.ui.fragment.AbstractCardInfoFragment;

/**
 * The implementation of {@link AbstractCardInfoFragment} for {@link AddCreditCardActivity}.
 */
public final class AddCreditCardActivity$CardInfoFragmentImpl extends AbstractCardInfoFragment {

    /**
     * Create a new {@link AddCreditCardActivity$CardInfoFragmentImpl}.
     * 
     * @param card the credit card that was added, or null
     * @return the add card info fragment
     */
    public static AddCreditCardActivity$CardInfoFragmentImpl newInstance(final CreditCard card) {
        // The card may be null when this is opened from the add form's info action rather than
        // after a card was created.
        final AddCreditCardActivity$CardInfoFragmentImpl cardInfoFragment =
                new AddCreditCardActivity$CardInfoFragmentImpl();
        final Bundle addCardArgs = new Bundle();
        addCardArgs.putParcelable(AbstractCardInfoFragment.ARG_PARCELABLE_CREDIT_CARD, card);
        cardInfoFragment.setArguments(addCardArgs);
        return cardInfoFragment;
    }

    /**
     * The primary and secondary actions do the same thing.
     */
    @Override
    public final void onPrimaryAction() {
        getFragmentManager().popBackStack();
    }

    @Override
    public final void onSecondaryAction() {
        getFragmentManager().popBackStack();
    }

    @Override
    public final void onTertiaryAction() {
        // The tertiary action ends the whole add-card activity.
        getActivity().finish();
    }
}
