/*
 * Handles the answer to a registration lookup. A body parsed into a Registration and a not-found
 * error code both end in handleResult. handleResult forwards the outcome to every resumed
 * AbstractRegistrationFragment of the activity. Any other failure is shown through the login
 * callback's showError dialog. Unlike the login callback, parsing here caches nothing and has no
 * side effects.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.core.model.factory.json.RegistrationJsonFactory;
import com.meldelia.levelup.core.net.ErrorCode;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration lookup: hands the found registration, or null when the server knows no such
 * e-mail, to the {@link AbstractRegistrationFragment}; other failures show their error.
 */
public final class AbstractRegistrationFragment$RegistrationSubmitCallback extends
        LevelUpWorkerCallback<Registration> {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<AbstractRegistrationFragment$RegistrationSubmitCallback> CREATOR =
            newCreator(AbstractRegistrationFragment$RegistrationSubmitCallback.class);

    /**
     * Creates the callback.
     */
    public AbstractRegistrationFragment$RegistrationSubmitCallback() {
        super();
    }

    /**
     * @param in the parcel to read from.
     */
    public AbstractRegistrationFragment$RegistrationSubmitCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Registration parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        return new RegistrationJsonFactory().from(new JSONObject(response.data));
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final Registration registration) {
        handleResult(activity, registration);
    }

    @Override
    protected void onFailure(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {
        // Not-found is an expected answer rather than an error: it is reported as a null
        // registration, so the fragment learns that the e-mail is unknown.
        if (ErrorCode.ERROR_NOT_FOUND == response.errorCode) {
            handleResult(activity, null);
        } else {
            AbstractLoginFragment$LoginSubmitCallback.showError(activity, response);
        }
    }

    /**
     * @param activity the current activity.
     * @param registration the registration, or null when none exists.
     */
    private static void handleResult(final FragmentActivity activity,
            final Registration registration) {
        // The callback keeps no fragment reference, so it finds its targets in the fragment
        // manager. A fragment that is not resumed is skipped, and when none is resumed the result
        // is dropped.
        for (final Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbstractRegistrationFragment && fragment.isResumed()) {
                AbstractRegistrationFragment.handleRegistrationResult(
                        (AbstractRegistrationFragment) fragment, registration);
            }
        }
    }
}
