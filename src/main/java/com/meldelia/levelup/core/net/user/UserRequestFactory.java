package com.meldelia.levelup.core.net.user;

import android.content.Context;
import android.location.Location;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JSONObjectRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.RequestDecorator;
import com.meldelia.levelup.core.util.ArgumentChecks;
import com.meldelia.levelup.core.util.DeviceCurrency;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory for requests associated with a user.
 */
public final class UserRequestFactory extends BaseRequestFactory {

    /**
     * Creates an instance of this request factory.
     * 
     * @param context the Context to use.
     * @param accessTokenRetriever the access token retriever to use.
     */
    public UserRequestFactory(final Context context,
            final AccessTokenRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }

    /**
     * Creates a request to create a user.
     * 
     * @param firstName the first name
     * @param lastName the last name
     * @param email the email
     * @param password the password
     * @param location the user's location. May be {@code null}.
     * @return an abstract request for creating a user
     */
    public AbstractRequest createUserRequest(final String firstName, final String lastName,
            final String email, final String password, final Location location) {
        // All four strings must be non-empty; location is the only input that may be null.
        ArgumentChecks.checkNotEmpty(firstName, "firstName"); //$NON-NLS-1$
        ArgumentChecks.checkNotEmpty(lastName, "lastName"); //$NON-NLS-1$
        ArgumentChecks.checkNotEmpty(email, "email"); //$NON-NLS-1$
        ArgumentChecks.checkNotEmpty(password, "password"); //$NON-NLS-1$
        final JSONObject body = new JSONObject();
        final JSONObject userBody = new JSONObject();
        try {
            // The outer body gets the request-wide decoration, while the user fields go into the
            // nested "user" object built below.
            RequestDecorator.decorate(context, body);

            userBody.put("first_name", firstName); //$NON-NLS-1$
            userBody.put("last_name", lastName); //$NON-NLS-1$
            userBody.put("email", email); //$NON-NLS-1$
            // Always sent as true; there is no parameter to send anything else.
            userBody.put("terms_accepted", true); //$NON-NLS-1$
            userBody.put("password", password); //$NON-NLS-1$

            // Runs after the user's own fields are put, so any key it writes with the same name
            // replaces them.
            RequestDecorator.decorateUser(context, userBody);

            // Without a location, lat and lng are left out rather than sent as zero.
            if (null != location) {
                userBody.put("lat", location.getLatitude()); //$NON-NLS-1$
                userBody.put("lng", location.getLongitude()); //$NON-NLS-1$
            }

            // If any put above throws JSONException, filling stops there and the request is still
            // returned with whatever the body holds.
            body.put("user", userBody); //$NON-NLS-1$
        } catch (final JSONException e) {
            // ignored
        }
        return new LevelUpRequest(context, HttpMethod.POST,
                "v14", "users", null, //$NON-NLS-1$ //$NON-NLS-2$
                new JSONObjectRequestBody(body));
    }

    /**
     * Creates a request to fetch a user profile.
     * 
     * @return an abstract request to fetch a user profile.
     */
    public AbstractRequest fetchUserRequest() {
        // Fetching uses v15, while creation above uses v14.
        return new LevelUpRequest(context, HttpMethod.GET, "v15", //$NON-NLS-1$
                "users", null, null, DeviceCurrency.nonNull(accessTokenRetriever)); //$NON-NLS-1$
    }
}
