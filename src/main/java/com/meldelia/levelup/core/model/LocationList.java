/*
 * Immutable page of Location objects, parcelled as a typed list. The constructor and the getter
 * each copy the list, so neither the caller's list nor a returned list can change the stored page.
 * A null list throws NullPointerException.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of locations.
 */
public final class LocationList implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<LocationList> CREATOR =
            new Parcelable.Creator<LocationList>() {
                @Override
                public LocationList createFromParcel(final Parcel in) {
                    // createTypedArrayList rebuilds each element through Location.CREATOR,
                    // matching the writeTypedList call in writeToParcel.
                    return new LocationList(in.createTypedArrayList(Location.CREATOR));
                }

                @Override
                public LocationList[] newArray(final int size) {
                    return new LocationList[size];
                }
            };

    /** The locations. */
    private final ArrayList<Location> mLocations;

    /**
     * @param locations the locations of the page.
     */
    public LocationList(final List<Location> locations) {
        mLocations = new ArrayList<Location>(locations);
    }

    /** @return a copy of the locations of the page. */
    public List<Location> getLocations() {
        // Makes a new copy on every call; changes to it do not reach this page.
        return new ArrayList<Location>(mLocations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(mLocations);
    }
}
