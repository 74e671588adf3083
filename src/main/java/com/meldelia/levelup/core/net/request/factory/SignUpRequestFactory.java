/*
 * Builds the sign-up request by handing the fields to a UserRequestFactory from the net.user
 * package, made with this factory's context and token source. It adds nothing of its own, so the
 * request's version, path and body are whatever that factory builds.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;
import android.location.Location;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenRetriever;
import com.meldelia.levelup.core.net.user.UserRequestFactory;

/**
 * Builds the sign-up request.
 */
public final class SignUpRequestFactory extends AbstractRequestFactory {

    /**
     * @param context the context.
     * @param retriever the token source, may be null (sign-up is anonymous).
     */
    public SignUpRequestFactory(final Context context, final AccessTokenRetriever retriever) {
        super(context, retriever);
    }

    /**
     * @param firstName the first name.
     * @param lastName the last name.
     * @param email the e-mail.
     * @param password the password.
     * @param location the user's location, may be null.
     * @return POST v14/users, as {@link UserRequestFactory#createUserRequest} builds it.
     */
    public AbstractRequest buildSignUpRequest(final String firstName, final String lastName,
            final String email, final String password, final Location location) {
        // A new UserRequestFactory is made on each call and not kept between calls; a null
        // location is passed through as is.
        return new UserRequestFactory(context, accessTokenRetriever).createUserRequest(firstName,
                lastName, email, password, location);
    }
}
