/*
 * Parses a page of locations from a JSON array, stores each element under its location's id in the
 * worker's cache table, or in LocationContract's table when the worker gave none, and returns the
 * page as a LocationList. An optional start time is carried through parcelling with the callback.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.LocationContract;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Date;
import java.util.List;

/**
 * Caches a page of locations under their ids at the worker's cache URI (by default that of
 * {@link LocationContract}).
 */
public final class LocationListRefreshCallback extends LevelUpWorkerCallback<LocationList> {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<LocationListRefreshCallback> CREATOR =
            newCreator(LocationListRefreshCallback.class);

    /**
     * When the refresh started, or null.
     */
    private final Date startTime;

    /**
     * Creates the callback without a start time.
     */
    public LocationListRefreshCallback() {
        this((Date) null);
    }

    /**
     * @param startTime when the refresh started.
     */
    public LocationListRefreshCallback(final Date startTime) {
        super();
        this.startTime = startTime;
    }

    /**
     * @param in the parcel to read from.
     */
    public LocationListRefreshCallback(final Parcel in) {
        super(in);
        final long time = in.readLong();
        // -1 stands for a null start time, as writeToParcel writes it; the base class's field has
        // already been read by super.
        startTime = -1 == time ? null : new Date(time);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(null == startTime ? -1 : startTime.getTime());
    }

    @Override
    protected LocationList parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        final JSONArray array = new JSONArray(response.data);
        final List<Location> locations = new LocationJsonFactory().fromList(array);
        // Falls back to LocationContract's URI when no cache helper supplied one.
        final Uri uri = null == getCacheUri() ? LocationContract.getContentUri(context) : getCacheUri();
        // Relies on fromList returning one Location per array element in the same order, so
        // location i pairs with element i. Each element is re-serialized alone and saved under
        // that location's id; rows of locations missing from this page are not removed, and an
        // empty array saves nothing and returns an empty list.
        for (int i = 0; i < locations.size(); i++) {
            saveJson(context, uri, "id", locations.get(i).getId(), //$NON-NLS-1$
                    array.getJSONObject(i).toString());
        }
        return new LocationList(locations);
    }
}
