/*
 * Pairs a permission's user-facing description with its key name and carries both through a
 * Parcel. The description is written first and the key name second, and CREATOR passes the two
 * strings to the constructor in that same order, which matches its parameter order.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission an app asks for: its key name and a description for the user.
 */
public final class Permission implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Permission> CREATOR =
            new Parcelable.Creator<Permission>() {
                @Override
                public Permission createFromParcel(final Parcel in) {
                    // The first string read is the description and the second the key name;
                    // reversing either side would swap the two fields without any error.
                    return new Permission(in.readString(), in.readString());
                }

                @Override
                public Permission[] newArray(final int size) {
                    return new Permission[size];
                }
            };

    /** The description and the key name. */
    private final String mDescription, mKeyname;

    /**
     * @param description the description for the user.
     * @param keyname the key name, e.g. "create_orders".
     */
    public Permission(final String description, final String keyname) {
        mDescription = description;
        mKeyname = keyname;
    }

    /** @return the description for the user. */
    public String getDescription() {
        return mDescription;
    }

    /** @return the key name, e.g. "create_orders". */
    public String getKeyname() {
        return mKeyname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mDescription);
        dest.writeString(mKeyname);
    }
}
