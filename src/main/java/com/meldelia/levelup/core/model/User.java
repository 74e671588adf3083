/*
 * Holds the user's profile as immutable values and carries it through a Parcel. Nullable fields
 * are handled explicitly both ways: gender travels as its constant name or null, custom attributes
 * as a map or null, and the debit-only flag as an int. The attribute map is copied on construction
 * and on every getCustomAttributes call, so no caller shares the stored map. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The user's profile.
 */
public final class User implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @SuppressWarnings("unchecked")
        @Override
        public User createFromParcel(final Parcel in) {
            // Reads follow writeToParcel's order exactly: id, e-mail, first name, last name, date
            // of birth, gender name, attribute map, debit-only flag.
            final long id = in.readLong();
            final String email = in.readString();
            final String firstName = in.readString();
            final String lastName = in.readString();
            final String bornAt = in.readString();
            final String gender = in.readString();
            // A null gender string means no gender was set; any other value must be an exact
            // constant name such as "FEMALE", or valueOf throws. The last int is treated as true
            // when nonzero, matching the 1 or 0 written out.
            return new User(id, email, firstName, lastName, bornAt,
                    null == gender ? null : Gender.valueOf(gender),
                    in.readHashMap(User.class.getClassLoader()), 0 != in.readInt());
        }

        @Override
        public User[] newArray(final int size) {
            return new User[size];
        }
    };

    /**
     * A gender; its {@link #toString()} is the web API's value. The order matches the labels of
     * {@code levelup_gender_labels}.
     */
    public enum Gender {
        /** Male. */
        MALE,
        /** Female. */
        FEMALE;

        @Override
        public String toString() {
            // Lower-casing with a fixed locale turns FEMALE into "female" whatever locale the
            // device uses.
            return name().toLowerCase(Locale.US);
        }
    }

    /** The id. */
    private final long mId;
    /** E-mail, names and date of birth. */
    private final String mEmail, mFirstName, mLastName, mBornAt;
    /** The gender, or null. */
    private final Gender mGender;
    /** The custom attributes, or null. */
    private final HashMap<String, String> mCustomAttributes;
    /** Whether only a debit card can be added. */
    private final boolean mDebitCardOnly;

    /**
     * @param id the user's id.
     * @param email the e-mail address.
     * @param firstName the first name.
     * @param lastName the last name.
     * @param bornAt the date of birth in the {@code TimeZones} format, may be null.
     * @param gender the gender, may be null.
     * @param customAttributes the custom attributes, may be null.
     * @param debitCardOnly whether only a debit card can be added.
     */
    public User(final long id, final String email, final String firstName,
            final String lastName, final String bornAt, final Gender gender,
            final Map<String, String> customAttributes, final boolean debitCardOnly) {
        mId = id;
        mEmail = email;
        mFirstName = firstName;
        mLastName = lastName;
        mBornAt = bornAt;
        mGender = gender;
        // Copying keeps later changes to the caller's map out of this profile; a null map stays
        // null rather than becoming an empty one.
        mCustomAttributes =
                null == customAttributes ? null : new HashMap<String, String>(customAttributes);
        mDebitCardOnly = debitCardOnly;
    }

    /** @return the id. */
    public long getId() {
        return mId;
    }

    /** @return the e-mail address. */
    public String getEmail() {
        return mEmail;
    }

    /** @return the first name. */
    public String getFirstName() {
        return mFirstName;
    }

    /** @return the last name. */
    public String getLastName() {
        return mLastName;
    }

    /** @return the date of birth in the {@code TimeZones} format, or null. */
    public String getBornAt() {
        return mBornAt;
    }

    /** @return the gender, or null. */
    public Gender getGender() {
        return mGender;
    }

    /** @return a copy of the custom attributes, or null. */
    public Map<String, String> getCustomAttributes() {
        // A fresh copy on every call means editing the returned map never changes this profile.
        return null == mCustomAttributes ? null : new HashMap<String, String>(mCustomAttributes);
    }

    /** @return whether only a debit card can be added. */
    public boolean isDebitCardOnly() {
        return mDebitCardOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeString(mEmail);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mBornAt);
        // The constant name, not the lower-case toString form, is written because CREATOR rebuilds
        // the gender with valueOf; a missing gender goes out as a null string.
        dest.writeString(null == mGender ? null : mGender.name());
        dest.writeMap(mCustomAttributes);
        // The boolean goes out as 1 or 0 and comes back through a nonzero test.
        dest.writeInt(mDebitCardOnly ? 1 : 0);
    }
}
