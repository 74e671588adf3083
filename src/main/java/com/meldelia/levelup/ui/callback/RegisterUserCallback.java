/*
 * Chains sign-up into login. The sign-up response body is ignored, and on success a new worker
 * fragment is attached to run the stored login request with the stored login callback. A sign-up
 * failure is passed to the login callback's onFailure, so one callback handles the errors of both
 * steps. The login request and its callback are written to and read back from parcels in the same
 * order.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

/**
 * After a sign-up succeeds, logs in with the registered credentials; a failure goes to the login
 * callback.
 */
public final class RegisterUserCallback extends LevelUpWorkerCallback<Parcelable> {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<RegisterUserCallback> CREATOR =
            newCreator(RegisterUserCallback.class);

    /**
     * The login request.
     */
    private final AbstractRequest loginRequest;

    /**
     * The login callback.
     */
    private final LevelUpWorkerCallback<?> loginCallback;

    /**
     * @param loginRequest the login request to send after the sign-up.
     * @param loginCallback the callback of the login.
     */
    public RegisterUserCallback(final AbstractRequest loginRequest,
            final LevelUpWorkerCallback<?> loginCallback) {
        super();
        this.loginRequest = loginRequest;
        this.loginCallback = loginCallback;
    }

    /**
     * @param in the parcel to read from.
     */
    public RegisterUserCallback(final Parcel in) {
        super(in);
        // Read in the order writeToParcel writes them: the request first, then the callback.
        loginRequest = in.readParcelable(RegisterUserCallback.class.getClassLoader());
        loginCallback = in.readParcelable(RegisterUserCallback.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(loginRequest, flags);
        dest.writeParcelable(loginCallback, flags);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response) {
        // Only success or failure drives this callback, so the sign-up body is not parsed.
        return null;
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final Parcelable result) {
        // The login starts only after the sign-up has succeeded, and its worker goes into the
        // activity's support fragment manager.
        LevelUpWorkerFragment.attach(activity.getSupportFragmentManager(), loginRequest,
                loginCallback);
    }

    @Override
    protected void onFailure(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {
        // The sign-up's response and isRetry flag are passed on unchanged.
        loginCallback.onFailure(activity, response, isRetry);
    }
}
