/*
 * Holds the result of looking up where an e-mail address is registered: an app name and a
 * description, either of which may be null. Both strings cross a Parcel in write order, app name
 * then description, and CREATOR reads them back in that order; Parcel strings carry null through,
 * so a lookup with no app still has null fields after the round trip.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a registration lookup: the app the e-mail is registered with.
 */
public final class Registration implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Registration> CREATOR =
            new Parcelable.Creator<Registration>() {
                @Override
                public Registration createFromParcel(final Parcel in) {
                    // The first read is the app name and the second the description, matching the
                    // constructor's parameter order.
                    return new Registration(in.readString(), in.readString());
                }

                @Override
                public Registration[] newArray(final int size) {
                    return new Registration[size];
                }
            };

    /** The app's name and description. */
    private final String mAppName, mDescription;

    /**
     * @param appName the name of the app, may be null.
     * @param description the description, may be null.
     */
    public Registration(final String appName, final String description) {
        mAppName = appName;
        mDescription = description;
    }

    /** @return the name of the app the account was made with, may be null. */
    public String getAppName() {
        return mAppName;
    }

    /** @return the description, may be null. */
    public String getDescription() {
        return mDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mAppName);
        dest.writeString(mDescription);
    }
}
