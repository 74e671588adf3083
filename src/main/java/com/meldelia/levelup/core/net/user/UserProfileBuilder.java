package com.meldelia.levelup.core.net.user;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenRetriever;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds user profile request bodies.
 */
public final class UserProfileBuilder {
    /**
     * The Context to use.
     */
    public final Context context;

    /**
     * The AccessTokenRetriever to use.
     */
    public final AccessTokenRetriever accessTokenRetriever;

    /**
     * The user portion of the request body. This is the object that the various
     * {@code setXXXX} methods modify.
     */
    private final JSONObject mUserJson;

    /**
     * The custom attributes portion of the request body.
     */
    private final JSONObject mCustomAttributes;

    /**
     * Creates an instance of the request builder.
     * 
     * @param context the Context to use
     * @param tokenRetriever the AccessTokenRetriever to use
     */
    public UserProfileBuilder(final Context context, final AccessTokenRetriever tokenRetriever) {
        mUserJson = new JSONObject();
        mCustomAttributes = new JSONObject();
        this.context = context;
        accessTokenRetriever = tokenRetriever;
    }

    /**
     * Builds the request body.
     * 
     * @return the aggregated request body
     */
    public JSONObject toJsonObject() {
        // custom_attributes is added only when at least one attribute was put, so an empty object
        // is never sent. Calling toJsonObject() again puts the same object under the same key again.
        if (mCustomAttributes.length() > 0) {
            try {
                mUserJson.put("custom_attributes", mCustomAttributes); //$NON-NLS-1$
            } catch (final JSONException e) {
                // ignored
            }
        }

        // Each call returns a new wrapper, but it holds mUserJson itself, so setters called after
        // toJsonObject() also change bodies already returned.
        final JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("user", mUserJson); //$NON-NLS-1$
        } catch (final JSONException e) {
            // ignored
        }

        return requestBody;
    }

    /**
     * @param bornAt the user's date of birth
     * @return this instance for chaining
     */
    public UserProfileBuilder setBornAt(final String bornAt) {
        // A null date leaves any earlier value in place; putUserField repeats this check.
        if (null != bornAt) {
            this.putUserField("born_at", bornAt); //$NON-NLS-1$
        }
        return this;
    }

    /**
     * Adds a custom field to this request builder. These will be added to the custom attributes
     * key.
     * 
     * @param key the JSON key to use
     * @param value the JSON value to use
     * @return this instance for chaining
     */
    public UserProfileBuilder putCustomAttribute(final String key, final String value) {
        // Unlike the user setters, a null value goes straight to JSONObject.put, which removes the
        // key. A repeated key replaces the earlier value.
        try {
            mCustomAttributes.put(key, value);
        } catch (final JSONException e) {
            // ignored
        }
        return this;
    }

    /**
     * @param email the user's email
     * @return this instance for chaining
     */
    public UserProfileBuilder setEmail(final String email) {
        this.putUserField("email", email); //$NON-NLS-1$
        return this;
    }

    /**
     * @param firstName the user's first name
     * @return this instance for chaining
     */
    public UserProfileBuilder setFirstName(final String firstName) {
        this.putUserField("first_name", firstName); //$NON-NLS-1$
        return this;
    }

    /**
     * @param gender the user's gender
     * @return this instance for chaining
     */
    public UserProfileBuilder setGender(final String gender) {
        this.putUserField("gender", gender); //$NON-NLS-1$
        return this;
    }

    /**
     * @param lastName the user's last name
     * @return this instance for chaining
     */
    public UserProfileBuilder setLastName(final String lastName) {
        this.putUserField("last_name", lastName); //$NON-NLS-1$
        return this;
    }

    /**
     * @param newPassword sets the new account password
     * @return this instance for chaining
     */
    public UserProfileBuilder setNewPassword(final String newPassword) {
        this.putUserField("new_password", newPassword); //$NON-NLS-1$
        return this;
    }

    /**
     * Adds a user field to {@link #mUserJson} if {@code value} is not {@code null}.
     * 
     * @param key the key to add
     * @param value the value to add
     */
    private void putUserField(final String key, final String value) {
        // Null means "leave unchanged": the field is omitted rather than cleared, so no setter can
        // remove a field once set. Setting the same field twice keeps the last value.
        if (null != value) {
            try {
                mUserJson.put(key, value);
            } catch (final JSONException e) {
                // ignored
            }
        }
    }
}
