/*
 * Turns the result of LevelUpCodeActivity's payment-token loader into the screen's next step.
 * onCreateLoader builds the loader, and onLoadFinished branches on the response. No response, a
 * code, or a not-found error each lead somewhere different, and any other response only refreshes
 * the user.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.net.ErrorCode;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.ActivityResultCode;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * Acts on the payment token of {@link LevelUpCodeActivity}: logged out, the logged-out landing is
 * started for a result; refused (404 with errors), the not-payment-eligible screen; otherwise the
 * code fragment shows it and a pending permissions request is looked for. A logged-in user is
 * refreshed.
 */
final class CodeLoaderCallbacks implements LoaderManager.LoaderCallbacks<LevelUpResponse> {

    /**
     * The activity.
     */
    private final LevelUpCodeActivity activity;

    /**
     * @param activity the activity.
     */
    CodeLoaderCallbacks(final LevelUpCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<LevelUpResponse> onCreateLoader(final int id, final Bundle args) {
        // Only the payment-token loader id is served; any other id means the callbacks were
        // registered for a loader they cannot build.
        if (LevelUpCodeActivity.paymentTokenLoaderId != id) {
            throw new AssertionError();
        }
        // The loader gets the application context, which, unlike the activity, stays valid if the
        // loader outlives the activity.
        return new PaymentTokenLoader(activity.getApplicationContext());
    }

    @Override
    public void onLoadFinished(final Loader<LevelUpResponse> loader,
            final LevelUpResponse response) {
        if (LevelUpCodeActivity.paymentTokenLoaderId != loader.getId()) {
            throw new AssertionError();
        }
        // A result that reaches a finishing activity is dropped, so no screen is started on its
        // way out.
        if (activity.isFinishing()) {
            return;
        }
        // The request code lets the activity recognise the landing screen's result when it
        // returns.
        if (null == response) {
            activity.startActivityForResult(IntentFactory.createIntent(activity,
                    StringResourceIds.levelup_activity_logged_out_landing),
                    ActivityResultCode.LOGGED_OUT_LANDING.requestCode);
            return;
        }
        // The refresh runs for every non-null response, error or not, and before the code is read.
        LevelUpCodeActivity.startUserRefresh(activity);
        final String code = PaymentTokenLoader.readCode(response);
        if (null != code) {
            // The fragment is found by a tag equal to its class name; if none is attached yet, the
            // code is not set here.
            final LevelUpCodeActivity$LevelUpCodeFragmentImpl fragment =
                    (LevelUpCodeActivity$LevelUpCodeFragmentImpl) activity
                            .getSupportFragmentManager().findFragmentByTag(
                                    LevelUpCodeActivity$LevelUpCodeFragmentImpl.class.getName());
            if (null != fragment) {
                fragment.setPaymentCode(code);
            }
            // The permissions request starts only after a code has been read.
            LevelUpCodeActivity.startPermissionsRequest(activity);
        } else if (ErrorCode.ERROR_NOT_FOUND == response.errorCode && response.hasErrors()) {
            // hasErrors is checked first, so errors has a first entry; a response with neither a
            // code nor this error ends with the refresh alone.
            LevelUpCodeActivity.startNotPaymentEligibleActivity(activity, response.errors.get(0));
        }
    }

    @Override
    public void onLoaderReset(final Loader<LevelUpResponse> loader) {
        if (LevelUpCodeActivity.paymentTokenLoaderId != loader.getId()) {
            throw new AssertionError();
        }
    }
}
