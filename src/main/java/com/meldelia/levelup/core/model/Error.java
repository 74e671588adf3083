/*
 * Immutable error reported by the web API, holding a code string and an optional message. Both are
 * parcelled as two strings in code-then-message order, and toString joins them for logs.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An error the web API reported: a code (an {@code ErrorCode} name) and a message.
 */
public final class Error implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
        @Override
        public Error createFromParcel(final Parcel in) {
            // The first readString is the code and the second the message, mirroring
            // writeToParcel.
            return new Error(in.readString(), in.readString());
        }

        @Override
        public Error[] newArray(final int size) {
            return new Error[size];
        }
    };

    /** The code and the message. */
    private final String mCode, mMessage;

    /**
     * @param code the code, e.g. "NO_CREDIT_CARD".
     * @param message the message for the user, may be null.
     */
    public Error(final String code, final String message) {
        mCode = code;
        mMessage = message;
    }

    /** @return the code, e.g. "NO_CREDIT_CARD". */
    public String getCode() {
        return mCode;
    }

    /** @return the message for the user, may be null. */
    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        // String concatenation prints a missing part as "null"; code "NO_CREDIT_CARD" with no
        // message gives "NO_CREDIT_CARD: null".
        return mCode + ": " + mMessage; //$NON-NLS-1$
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mCode);
        dest.writeString(mMessage);
    }
}
