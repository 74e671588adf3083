/*
 * Immutable result of a claim that pairs a campaign id with an optional MonetaryValue and parcels
 * both. The value is written as a nested Parcelable after the id and read back with
 * MonetaryValue's class loader. Both methods must keep this id-then-value order.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of claiming a campaign: the campaign and the value the user earned.
 */
public final class Claim implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Claim> CREATOR = new Parcelable.Creator<Claim>() {
        @Override
        public Claim createFromParcel(final Parcel in) {
            // The class loader lets the Parcel find MonetaryValue's CREATOR; a null value written
            // by writeParcelable comes back as null.
            return new Claim(in.readLong(),
                    (MonetaryValue) in.readParcelable(MonetaryValue.class.getClassLoader()));
        }

        @Override
        public Claim[] newArray(final int size) {
            return new Claim[size];
        }
    };

    /** The campaign's id. */
    private final long mCampaignId;
    /** The value earned, or null. */
    private final MonetaryValue mValue;

    /**
     * @param campaignId the claimed campaign's id.
     * @param value the value earned, may be null.
     */
    public Claim(final long campaignId, final MonetaryValue value) {
        mCampaignId = campaignId;
        mValue = value;
    }

    /** @return the claimed campaign's id. */
    public long getCampaignId() {
        return mCampaignId;
    }

    /** @return the value earned, or null. */
    public MonetaryValue getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mCampaignId);
        // Passing the flags on gives the nested value the same write flags as this object.
        dest.writeParcelable(mValue, flags);
    }
}
