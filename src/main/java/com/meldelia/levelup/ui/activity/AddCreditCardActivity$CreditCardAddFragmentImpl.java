/*
 * Connects the abstract card-entry form to the add-card screen. It supplies the worker fragment
 * that runs the card request, the expiration-date picker, and two info screens. Each info screen
 * replaces the form in the activity's content container and is pushed onto the back stack, so
 * popping the stack returns to the form. The worker's callback, not this fragment, decides what
 * happens when the request ends.
 */
package com.meldelia.levelup.ui.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.fragment.AbstractCreditCardAddFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.dialog.AbstractExpirationDateDialogFragment;

/**
 * The implementation of {@link AbstractCreditCardAddFragment} for {@link AddCreditCardActivity}.
 */
public final class AddCreditCardActivity$CreditCardAddFragmentImpl extends
        AbstractCreditCardAddFragment {
    @Override
    protected final LevelUpWorkerFragment<CreditCard> createWorkerFragment(
            final AbstractRequest request) {
        // Each worker gets a new callback, and that callback reacts to the finished request.
        return LevelUpWorkerFragment.newInstance(request,
                new AddCreditCardActivity$CreditCardCreateCallbackImpl());
    }

    @Override
    protected final void showExpirationDatePicker(final int month, final int year) {
        // The picker is tagged with this class's name and gets year, then month, the reverse of
        // this method's parameter order.
        AbstractExpirationDateDialogFragment.showExpirationDatePicker(getFragmentManager(),
                AddCreditCardActivity$CreditCardAddFragmentImpl.class.getName(), year, month);
    }

    @Override
    protected final void showCardInfo() {
        final FragmentActivity activity = DeviceCurrency.nonNull(getActivity());
        // null means no card was added, unlike the callback's success path, which passes the
        // created card.
        final AddCreditCardActivity$CardInfoFragmentImpl cardInfoFragment =
                AddCreditCardActivity$CardInfoFragmentImpl.newInstance(null);
        final FragmentTransaction fragmentTransaction =
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(IdRes.levelup_activity_content, cardInfoFragment,
                                cardInfoFragment.getClass().getName());
        // The unnamed entry lets CardInfoFragmentImpl's primary and secondary actions pop back to
        // this form.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected final void showDebitOnlyInfo() {
        final FragmentActivity activity = DeviceCurrency.nonNull(getActivity());
        // false here, whereas the callback's debit-only path passes true for the same argument.
        final AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl cardInfoFragment =
                AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl.newInstance(false);
        final FragmentTransaction fragmentTransaction =
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(IdRes.levelup_activity_content, cardInfoFragment,
                                cardInfoFragment.getClass().getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
