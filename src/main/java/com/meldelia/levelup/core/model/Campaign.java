/*
 * Immutable campaign record that keeps its id, a shareable flag and nine optional texts in one
 * fixed-size array, with each getter reading one slot. The Parcelable form writes the id, the flag
 * as an int, then the whole array. CREATOR reads them back in that order and rebuilds the object
 * through the constructor, which copies the array again.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A campaign: its offer and confirmation text and how it is shared.
 */
public final class Campaign implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Campaign> CREATOR =
            new Parcelable.Creator<Campaign>() {
                @Override
                public Campaign createFromParcel(final Parcel in) {
                    // The flag travels as an int, and any non-zero value read back is true,
                    // matching the 1 or 0 written by writeToParcel.
                    return new Campaign(in.readLong(), 0 != in.readInt(), in.createStringArray());
                }

                @Override
                public Campaign[] newArray(final int size) {
                    return new Campaign[size];
                }
            };

    /** The id. */
    private final long mId;
    /** Whether it may be shared. */
    private final boolean mShareable;
    /** The texts, in the order of the constructor. */
    private final String[] mTexts;

    /**
     * @param id the campaign's id.
     * @param shareable whether it may be shared.
     * @param texts offer HTML, confirmation HTML, share URLs for e-mail, Facebook and Twitter,
     * messages for the e-mail subject, e-mail body, Facebook and Twitter, in this order; each may
     * be null.
     */
    public Campaign(final long id, final boolean shareable, final String[] texts) {
        mId = id;
        mShareable = shareable;
        // Copying to exactly 9 slots detaches the caller's array and makes every getter index
        // valid. A shorter array is padded with nulls: two texts leave slots 2 to 8 null, so
        // getShareUrlEmail returns null. Extra entries are dropped, and a null array throws
        // NullPointerException.
        mTexts = Arrays.copyOf(texts, 9);
    }

    /** @return the id. */
    public long getId() {
        return mId;
    }

    /** @return whether the campaign may be shared. */
    public boolean isShareable() {
        return mShareable;
    }

    /** @return the offer as HTML, may be null. */
    public String getOfferHtml() {
        // Slot 0 holds the first constructor text; the indexes used by the getters must match the
        // order documented on the constructor.
        return mTexts[0];
    }

    /** @return the confirmation shown after a claim, as HTML, may be null. */
    public String getConfirmationHtml() {
        return mTexts[1];
    }

    /** @return the URL shared by e-mail, may be null. */
    public String getShareUrlEmail() {
        return mTexts[2];
    }

    /** @return the URL shared on Facebook, may be null. */
    public String getShareUrlFacebook() {
        return mTexts[3];
    }

    /** @return the URL shared on Twitter, may be null. */
    public String getShareUrlTwitter() {
        return mTexts[4];
    }

    /** @return the e-mail subject, may be null. */
    public String getMessageForEmailSubject() {
        return mTexts[5];
    }

    /** @return the e-mail body, may be null. */
    public String getMessageForEmailBody() {
        return mTexts[6];
    }

    /** @return the Facebook message, may be null. */
    public String getMessageForFacebook() {
        return mTexts[7];
    }

    /** @return the Twitter message, may be null. */
    public String getMessageForTwitter() {
        return mTexts[8];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeInt(mShareable ? 1 : 0);
        // Always writes nine entries, because the constructor fixed the array length.
        dest.writeStringArray(mTexts);
    }
}
