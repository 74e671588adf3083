/*
 * Parses a single location response into a Location, writes the body as received into
 * LocationContract's table under the id column, and returns the Location. Unlike the list callback
 * it always writes to LocationContract's URI, whatever cache helper the worker gave, and failures
 * get the inherited resend and dialog.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.LocationContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches a fetched {@link Location} under its id in {@link LocationContract}.
 */
public final class LocationRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<LocationRefreshCallback> CREATOR =
            newCreator(LocationRefreshCallback.class);

    /**
     * @param request the location request.
     * @param tag the tag of the worker and the callback.
     */
    public LocationRefreshCallback(final AbstractRequest request, final String tag) {
        super(request, tag);
    }

    /**
     * @param in the parcel to read from.
     */
    public LocationRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        final Location location = new LocationJsonFactory().from(new JSONObject(response.data));
        // Same table and id column that LocationListRefreshCallback uses by default, so a single
        // refresh and a list refresh write the same location's entry.
        saveJson(context, LocationContract.getContentUri(context), "id", location.getId(), response.data); //$NON-NLS-1$
        return location;
    }
}
