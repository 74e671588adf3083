/*
 * Turns a permissions-request response into the first request that is still pending and opens the
 * request screen for it. parseResponse picks the JSON shape from the first character of the
 * trimmed body and parses either an array or a single object into a list. It scans that list in
 * order. onSuccess starts PermissionsRequestActivity only when a pending request was found.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.PermissionsRequest$State;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.activity.PermissionsRequestActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Opens the permissions request screen for the first pending request in the answer (one request
 * or an array of them).
 */
public final class PermissionsRequestLaunchCallback extends
        LevelUpWorkerCallback<PermissionsRequest> {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<PermissionsRequestLaunchCallback> CREATOR =
            newCreator(PermissionsRequestLaunchCallback.class);

    /**
     * Creates the callback.
     */
    public PermissionsRequestLaunchCallback() {
        super();
    }

    /**
     * @param in the parcel to read from.
     */
    public PermissionsRequestLaunchCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected PermissionsRequest parseResponse(final Context context,
            final LevelUpResponse response) throws JSONException {
        final PermissionsRequestJsonFactory factory = new PermissionsRequestJsonFactory();
        // Trimming lets a body with leading whitespace before '[' still take the array branch.
        final String data = response.data.trim();
        // Any body that does not start with '[' is parsed as one object, so text that is neither
        // an array nor an object throws JSONException.
        final List<PermissionsRequest> requests = data.startsWith("[") //$NON-NLS-1$
                ? factory.fromList(new JSONArray(data))
                : java.util.Collections.singletonList(factory.from(new JSONObject(data)));
        // The first match wins. For example, states [non-pending, PENDING, PENDING] return the
        // second element; with no PENDING request the result is null.
        for (final PermissionsRequest request : requests) {
            if (PermissionsRequest$State.PENDING == request.getState()) {
                return request;
            }
        }
        return null;
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final PermissionsRequest result) {
        // A null result means nothing is pending, so no screen is opened.
        if (null != result) {
            PermissionsRequestActivity.start(activity, result);
        }
    }
}
