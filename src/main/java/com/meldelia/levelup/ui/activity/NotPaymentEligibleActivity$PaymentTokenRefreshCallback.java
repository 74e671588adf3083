package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.ErrorCode;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.AbstractPaymentTokenRefreshCallback;
import com.meldelia.levelup.ui.fragment.NotPaymentEligibleFragment;

/**
 * Payment token refresh callback which shows a not-found error on the
 * {@link NotPaymentEligibleFragment}.
 */
public final class NotPaymentEligibleActivity$PaymentTokenRefreshCallback extends AbstractPaymentTokenRefreshCallback {

    /**
     * Parcelable CREATOR.
     */
    public static final Parcelable.Creator<NotPaymentEligibleActivity$PaymentTokenRefreshCallback> CREATOR =
            newCreator(NotPaymentEligibleActivity$PaymentTokenRefreshCallback.class);

    /**
     * Instantiates a new payment token callback.
     *
     * @param userRequest the user request.
     * @param key the key to store the callback instance under.
     */
    public NotPaymentEligibleActivity$PaymentTokenRefreshCallback(final AbstractRequest userRequest, final String key) {
        super(userRequest, key);
    }

    /**
     * Instantiates a new payment token callback.
     *
     * @param parcel the parcel from which to read.
     */
    public NotPaymentEligibleActivity$PaymentTokenRefreshCallback(final Parcel parcel) {
        super(parcel);
    }

    /**
     * The user can pay now: the activity finishes with RESULT_OK.
     *
     * @param activity The current activity.
     * @param result unused.
     */
    @Override
    protected final void onSuccess(final FragmentActivity activity, final Parcelable result) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Handle the case when payment token refresh fails. A not-found response with errors resets
     * the view with the first error of the response.
     *
     * @param activity The current activity.
     * @param response The response object.
     * @param isRetry the retry flag passed on to the superclass.
     */
    @Override
    protected final void onFailure(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {

        // Only a not-found response that carries errors is handled here. Every other failure goes
        // to the superclass with isRetry unchanged, including a not-found response with no errors.
        if (ErrorCode.ERROR_NOT_FOUND == response.errorCode && response.hasErrors()) {

            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Found by the class-name tag that NotPaymentEligibleActivity uses when it adds the
            // fragment.
            final NotPaymentEligibleFragment notPaymentEligibleFragment =
                    (NotPaymentEligibleFragment) fragmentManager.findFragmentByTag(NotPaymentEligibleFragment.class
                            .getName());

            // hasErrors() was checked above, so index 0 exists. Only the first error is shown and
            // any others are dropped.
            notPaymentEligibleFragment.mError = response.errors.get(0);
            // Rebinding the existing view shows the new error without creating a new fragment.
            notPaymentEligibleFragment.bindViews(notPaymentEligibleFragment.getView());

        } else {
            super.onFailure(activity, response, isRetry);
        }
    }
}
