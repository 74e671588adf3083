/*
 * Builds the anonymous login request: a POST to v15/access_tokens whose JSON body wraps the
 * credentials in an access_token object. The factory has a null token source, since this request
 * is what obtains a token.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JSONObjectRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.RequestDecorator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the login request, which asks for an access token.
 */
public final class LoginRequestFactory extends AbstractRequestFactory {

    /**
     * @param context the context.
     */
    public LoginRequestFactory(final Context context) {
        super(context, null);
    }

    /**
     * @param email the e-mail.
     * @param password the password.
     * @return POST v15/access_tokens with
     *         {@code {"access_token": {"api_key", "email", "password"}}}.
     */
    public AbstractRequest buildLoginRequest(final String email, final String password) {
        final JSONObject token = new JSONObject();
        try {
            // The decorator fills the same object first, so the email and password put after it
            // would replace any key of the same name.
            RequestDecorator.decorate(context, token);
            token.put("email", email); //$NON-NLS-1$
            token.put("password", password); //$NON-NLS-1$
            return new LevelUpRequest(context, HttpMethod.POST, "v15", "access_tokens", null, //$NON-NLS-1$ //$NON-NLS-2$
                    new JSONObjectRequestBody(new JSONObject().put("access_token", token))); //$NON-NLS-1$
        } catch (final JSONException e) {
            // A JSONException is treated as a programming error, not as a failure the caller must
            // handle.
            throw new AssertionError(e);
        }
    }
}
