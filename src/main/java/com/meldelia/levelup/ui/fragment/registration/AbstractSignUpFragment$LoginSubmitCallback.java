/*
 * Sign-up flow's own Parcelable subclass of the login callback. It adds nothing, so token caching,
 * closing with RESULT_OK and error dialogs are inherited as they are. It has its own CREATOR, so
 * parceled instances come back as this type.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login that follows a sign-up; it acts as {@link AbstractLoginFragment$LoginSubmitCallback}.
 */
public final class AbstractSignUpFragment$LoginSubmitCallback extends
        AbstractLoginFragment$LoginSubmitCallback {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<AbstractSignUpFragment$LoginSubmitCallback> CREATOR =
            newCreator(AbstractSignUpFragment$LoginSubmitCallback.class);

    /**
     * Creates the callback.
     */
    public AbstractSignUpFragment$LoginSubmitCallback() {
        super();
    }

    /**
     * @param in the parcel to read from.
     */
    public AbstractSignUpFragment$LoginSubmitCallback(final Parcel in) {
        super(in);
    }
}
