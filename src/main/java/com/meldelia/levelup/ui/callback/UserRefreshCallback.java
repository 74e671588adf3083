/*
 * Fetches the current user and stores the raw response JSON in the user content provider through
 * the inherited saveJson. The constructors only choose the request and the key, given either as a
 * string or as a class whose name is used. The superclass handles all parcel state.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.UserProviderContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches the fetched current {@link User} as the single row of {@link UserProviderContract}.
 */
public final class UserRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<UserRefreshCallback> CREATOR =
            newCreator(UserRefreshCallback.class);

    /**
     * @param request the user request.
     * @param key the key to store the callback under.
     */
    public UserRefreshCallback(final AbstractRequest request, final String key) {
        super(request, key);
    }

    /**
     * @param request the user request.
     * @param key the class whose name is the key.
     */
    public UserRefreshCallback(final AbstractRequest request, final Class<?> key) {
        super(request, key.getName());
    }

    /**
     * @param in the parcel to read from.
     */
    public UserRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        // Parsing runs first, so a body that is not a JSON object throws JSONException before
        // anything is saved.
        final User user = new UserJsonFactory().from(new JSONObject(response.data));
        // The unparsed response text is stored, not a re-serialized User.
        saveJson(context, UserProviderContract.getUri(context), null, 0, response.data);
        return user;
    }
}
