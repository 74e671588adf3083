/*
 * Describes a pending or answered permissions request from an app, with the permissions it asks
 * for, and makes it Parcelable. The list is copied when the request is built and again on every
 * getPermissions call, so callers can neither change the stored list nor see later changes through
 * a list they were given. The state crosses the parcel as its enum constant name, and each
 * Permission is written through its own Parcelable code.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's request for permissions on the user's account.
 */
public final class PermissionsRequest implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<PermissionsRequest> CREATOR =
            new Parcelable.Creator<PermissionsRequest>() {
                @Override
                public PermissionsRequest createFromParcel(final Parcel in) {
                    // valueOf needs the exact constant name that writeToParcel wrote, for example
                    // "ACCEPTED"; a lower-case API value such as "accepted" would throw
                    // IllegalArgumentException here.
                    return new PermissionsRequest(in.readLong(),
                            PermissionsRequest$State.valueOf(in.readString()), in.readString(),
                            in.createTypedArrayList(Permission.CREATOR));
                }

                @Override
                public PermissionsRequest[] newArray(final int size) {
                    return new PermissionsRequest[size];
                }
            };

    /** The id. */
    private final long mId;
    /** The state. */
    private final PermissionsRequest$State mState;
    /** The requesting app's name. */
    private final String mAppName;
    /** The permissions asked for. */
    private final ArrayList<Permission> mPermissions;

    /**
     * @param id the request's id.
     * @param state its state.
     * @param appName the name of the requesting app.
     * @param permissions the permissions asked for.
     */
    public PermissionsRequest(final long id, final PermissionsRequest$State state,
            final String appName, final List<Permission> permissions) {
        mId = id;
        mState = state;
        mAppName = appName;
        // Copying here keeps the request unchanged even if the caller keeps editing the list it
        // passed in.
        mPermissions = new ArrayList<Permission>(permissions);
    }

    /** @return the id. */
    public long getId() {
        return mId;
    }

    /** @return the state. */
    public PermissionsRequest$State getState() {
        return mState;
    }

    /** @return the name of the requesting app. */
    public String getAppName() {
        return mAppName;
    }

    /** @return the permissions asked for. */
    public List<Permission> getPermissions() {
        return new ArrayList<Permission>(mPermissions);
    }

    @Override
    public String toString() {
        return "PermissionsRequest [id=" + mId + ", state=" + mState + ", app=" + mAppName + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeString(mState.name());
        dest.writeString(mAppName);
        // Pairs with createTypedArrayList(Permission.CREATOR) on the read side, which rebuilds
        // each element through Permission's creator.
        dest.writeTypedList(mPermissions);
    }
}
