/*
 * Immutable description of a saved card: an id, four display strings, and a promoted flag marking
 * the card that payments use. writeToParcel writes the id, the four strings in constructor order,
 * and the flag as 1 or 0. CREATOR reads the same sequence and passes it to the constructor, so a
 * change in either method must be mirrored in the other.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment card saved on the user's account.
 */
public final class CreditCard implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<CreditCard> CREATOR =
            new Parcelable.Creator<CreditCard>() {
                @Override
                public CreditCard createFromParcel(final Parcel in) {
                    // Arguments run left to right, so the four readString calls fill description,
                    // type, month and year in the order they were written. Swapping two writes
                    // would silently swap the fields.
                    return new CreditCard(in.readLong(), in.readString(), in.readString(),
                            in.readString(), in.readString(), 0 != in.readInt());
                }

                @Override
                public CreditCard[] newArray(final int size) {
                    return new CreditCard[size];
                }
            };

    /** The id. */
    private final long mId;
    /** Description, type and expiration month and year. */
    private final String mDescription, mType, mExpirationMonth, mExpirationYear;
    /** Whether this card is the one payments use. */
    private final boolean mPromoted;

    /**
     * @param id the card's id.
     * @param description the description, e.g. the masked number.
     * @param type "American Express", "Discover", "MasterCard" or "Visa".
     * @param expirationMonth the month, "1" to "12".
     * @param expirationYear the four-digit year.
     * @param promoted whether payments use this card.
     */
    public CreditCard(final long id, final String description, final String type,
            final String expirationMonth, final String expirationYear, final boolean promoted) {
        // Values are stored as given; the month and year stay strings, and neither their range nor
        // their format is checked here.
        mId = id;
        mDescription = description;
        mType = type;
        mExpirationMonth = expirationMonth;
        mExpirationYear = expirationYear;
        mPromoted = promoted;
    }

    /** @return the description, e.g. the masked number. */
    public String getDescription() {
        return mDescription;
    }

    /** @return the card type, e.g. "Visa". */
    public String getType() {
        return mType;
    }

    /** @return the expiration month, "1" to "12". */
    public String getExpirationMonth() {
        return mExpirationMonth;
    }

    /** @return the four-digit expiration year. */
    public String getExpirationYear() {
        return mExpirationYear;
    }

    /** @return whether payments use this card. */
    public boolean isPromoted() {
        return mPromoted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeString(mDescription);
        dest.writeString(mType);
        dest.writeString(mExpirationMonth);
        dest.writeString(mExpirationYear);
        // The boolean goes as an int because the reader turns any non-zero int back into true.
        dest.writeInt(mPromoted ? 1 : 0);
    }
}
