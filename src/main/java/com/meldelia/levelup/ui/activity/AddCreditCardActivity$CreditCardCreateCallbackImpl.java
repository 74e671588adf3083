/*
 * Reacts when the add-card request run by a worker fragment ends. On success, or when a debit card
 * is required, it resets the entry form if it can be found, then replaces the content container
 * with the matching info fragment and pushes it onto the back stack. On error it finishes the
 * activity. CREATOR and the Parcel constructor let the callback be written to and read back from a
 * Parcel.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.callback.AbstractCreditCardCreateCallback;

/**
 * The implementation of {@link AbstractCreditCardCreateCallback} for
 * {@link AddCreditCardActivity}.
 */
final class AddCreditCardActivity$CreditCardCreateCallbackImpl extends
        AbstractCreditCardCreateCallback {

    /**
     * {@link Parcelable.Creator} object.
     */
    public static final Parcelable.Creator<AddCreditCardActivity$CreditCardCreateCallbackImpl> CREATOR =
            newCreator(AddCreditCardActivity$CreditCardCreateCallbackImpl.class);

    /**
     * Create a callback to pass to a
     * {@link com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment}.
     */
    public AddCreditCardActivity$CreditCardCreateCallbackImpl() {
        super();
    }

    /**
     * Restore a callback from a stored state. Use {@link #CREATOR}, then cast back to this type.
     * 
     * @param in the Parcel from which to read this object
     */
    public AddCreditCardActivity$CreditCardCreateCallbackImpl(final Parcel in) {
        // All restoring goes through the superclass, because this class declares no instance
        // fields of its own.
        super(in);
    }

    @Override
    protected final void onError(final FragmentActivity activity) {
        activity.finish();
    }

    @Override
    protected final void onSuccess(final FragmentActivity activity, final CreditCard creditCard) {
        // The form is reset before the info screen covers it, so it is already reset when the back
        // stack pops back to it.
        resetAddFragment(activity);

        // The created card is passed on so the info screen can show it; showCardInfo in the add
        // fragment passes null instead.
        final AddCreditCardActivity$CardInfoFragmentImpl cardInfoFragment =
                AddCreditCardActivity$CardInfoFragmentImpl.newInstance(creditCard);

        final FragmentTransaction fragmentTransaction =
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(IdRes.levelup_activity_content, cardInfoFragment,
                                cardInfoFragment.getClass().getName());
        // With a back-stack entry, the info fragment's primary and secondary actions pop back to
        // the form instead of leaving the screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected final void onDebitOnlyRequired(final FragmentActivity activity) {
        resetAddFragment(activity);

        // true sets the replacement flag, which the add fragment's own showDebitOnlyInfo path
        // leaves false.
        final AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl cardInfoFragment =
                AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl.newInstance(true);

        final FragmentTransaction fragmentTransaction =
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(IdRes.levelup_activity_content, cardInfoFragment,
                                cardInfoFragment.getClass().getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Reset the add credit card fragment when a result is passed back.
     * 
     * @param activity the invoking activity
     */
    private static void resetAddFragment(final FragmentActivity activity) {
        // The form is looked up by tag in the activity's support fragment manager, and the cast
        // assumes a fragment with that tag is the add form.
        final AddCreditCardActivity$CreditCardAddFragmentImpl creditCardAddFragment =
                (AddCreditCardActivity$CreditCardAddFragmentImpl) activity
                        .getSupportFragmentManager()
                        .findFragmentByTag(
                                DeviceCurrency
                                        .getTag(AddCreditCardActivity$CreditCardAddFragmentImpl.class));
        // If no fragment has that tag, nothing is reset and the caller still shows its info
        // screen.
        if (creditCardAddFragment != null) {
            creditCardAddFragment.resetForm();
        }
    }
}
