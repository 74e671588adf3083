/*
 * Parses a fetched permissions request and decides what PermissionsRequestActivity does with it: a
 * pending request is shown, and any other state cancels and finishes the activity. The callback is
 * Parcelable, so it is rebuilt from a parcel through CREATOR and the Parcel constructor, which
 * hands the parcel to the base class.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.PermissionsRequest$State;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the fetched permissions request in {@link PermissionsRequestActivity} when it is pending;
 * otherwise the activity finishes with RESULT_CANCELED.
 */
public final class PermissionsRequestActivity$PermissionsRequestCallback
        extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable CREATOR.
     */
    public static final Parcelable.Creator<PermissionsRequestActivity$PermissionsRequestCallback> CREATOR =
            newCreator(PermissionsRequestActivity$PermissionsRequestCallback.class);

    /**
     * @param request the fetch request.
     * @param key the key to store the callback instance under.
     */
    public PermissionsRequestActivity$PermissionsRequestCallback(final AbstractRequest request,
            final String key) {
        super(request, key);
    }

    /**
     * @param in the parcel to read from.
     */
    public PermissionsRequestActivity$PermissionsRequestCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        // The whole body is parsed as one JSON object, and a JSONException goes up to the base
        // class rather than being caught here.
        return new PermissionsRequestJsonFactory().from(new JSONObject(response.data));
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final Parcelable result) {
        // The result comes from parseResponse, which builds it with PermissionsRequestJsonFactory.
        final PermissionsRequest request = (PermissionsRequest) result;
        // Only PENDING requests are shown, and the activity must be a PermissionsRequestActivity
        // for that cast to hold.
        if (PermissionsRequest$State.PENDING == request.getState()) {
            ((PermissionsRequestActivity) activity).showPermissionsRequest(request);
        } else {
            // The result is set before finish so that the caller receives RESULT_CANCELED.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
