/*
 * Pairs a Location with its distance from the device in feet, and carries both through a Parcel.
 * writeToParcel writes the location's own fields first and the float distance last. CREATOR reads
 * them back in that same order, so the two methods must change together.
 */
package com.meldelia.levelup.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Location;

/**
 * A {@link Location} with its distance from the device.
 */
public final class ProximateLocation implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<ProximateLocation> CREATOR =
            new Parcelable.Creator<ProximateLocation>() {
                @Override
                public ProximateLocation createFromParcel(final Parcel in) {
                    // Java evaluates arguments left to right, so the location is read before the
                    // float, matching the write order; swapping them would misread the parcel.
                    return new ProximateLocation(Location.CREATOR.createFromParcel(in),
                            in.readFloat());
                }

                @Override
                public ProximateLocation[] newArray(final int size) {
                    return new ProximateLocation[size];
                }
            };

    /** The location. */
    public final Location location;
    /** The distance from the device, in feet. */
    public final float distance;

    /**
     * @param location the location.
     * @param distance the distance from the device, in feet.
     */
    public ProximateLocation(final Location location, final float distance) {
        this.location = location;
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The location must come first, because createFromParcel reads it before the distance.
        location.writeToParcel(dest, flags);
        dest.writeFloat(distance);
    }
}
