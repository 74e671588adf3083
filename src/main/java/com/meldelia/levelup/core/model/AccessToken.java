/*
 * Immutable pair of an access token and its user's id that can travel between Android components
 * as a Parcelable. writeToParcel writes the token and then the id, and CREATOR reads them back in
 * that same order. The two methods must stay in step, since a Parcel has no field names and is
 * read purely by position.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An access token the web API issued, and the id of its user.
 */
public final class AccessToken implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<AccessToken> CREATOR =
            new Parcelable.Creator<AccessToken>() {
                @Override
                public AccessToken createFromParcel(final Parcel in) {
                    // Java evaluates arguments left to right, so readString runs before readLong,
                    // matching the write order.
                    return new AccessToken(in.readString(), in.readLong());
                }

                @Override
                public AccessToken[] newArray(final int size) {
                    return new AccessToken[size];
                }
            };

    /** The token. */
    private final String mAccessToken;
    /** The user's id. */
    private final long mUserId;

    /**
     * @param accessToken the token.
     * @param userId the id of the token's user.
     */
    public AccessToken(final String accessToken, final long userId) {
        mAccessToken = accessToken;
        mUserId = userId;
    }

    /** @return the token. */
    public String getAccessToken() {
        return mAccessToken;
    }

    /** @return the id of the token's user. */
    public long getUserId() {
        return mUserId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mAccessToken);
        dest.writeLong(mUserId);
    }
}
