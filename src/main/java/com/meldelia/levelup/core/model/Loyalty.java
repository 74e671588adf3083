/*
 * Immutable snapshot of the user's loyalty standing at one merchant: the merchant id, an enabled
 * flag, optional spendable credit, a progress percent, and three amounts in minor units.
 * writeToParcel writes a long, the flag as an int, the nested MonetaryValue, an int, then three
 * longs. CREATOR reads exactly that sequence into the constructor, so the two methods must change
 * together, because the parcel is read by position.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's loyalty progress at a merchant. Amounts are in minor units (cents).
 */
public final class Loyalty implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Loyalty> CREATOR = new Parcelable.Creator<Loyalty>() {
        @Override
        public Loyalty createFromParcel(final Parcel in) {
            // Left-to-right argument evaluation makes these reads follow the write order. The flag
            // comes back true for any non-zero int, and a null credit written by writeParcelable
            // reads back as null.
            return new Loyalty(in.readLong(), 0 != in.readInt(),
                    (MonetaryValue) in.readParcelable(MonetaryValue.class.getClassLoader()),
                    in.readInt(), in.readLong(), in.readLong(), in.readLong());
        }

        @Override
        public Loyalty[] newArray(final int size) {
            return new Loyalty[size];
        }
    };

    /** The merchant's id. */
    private final long mMerchantId;
    /** Whether the merchant runs a loyalty program. */
    private final boolean mLoyaltyEnabled;
    /** The credit the user can spend, or null. */
    private final MonetaryValue mPotentialCredit;
    /** Progress towards the next reward, 0 to 100. */
    private final int mProgressPercent;
    /** The reward, the spend that earns it and the user's total spend. */
    private final long mMerchantEarnAmount, mMerchantSpendAmount, mTotalVolume;

    /**
     * @param merchantId the merchant's id.
     * @param loyaltyEnabled whether the merchant runs a loyalty program.
     * @param potentialCredit the credit the user can spend, may be null.
     * @param progressPercent progress towards the next reward, 0 to 100.
     * @param merchantEarnAmount the reward earned each time.
     * @param merchantSpendAmount the spend that earns the reward.
     * @param totalVolume the user's total spend at the merchant.
     */
    public Loyalty(final long merchantId, final boolean loyaltyEnabled,
            final MonetaryValue potentialCredit, final int progressPercent,
            final long merchantEarnAmount, final long merchantSpendAmount, final long totalVolume) {
        mMerchantId = merchantId;
        mLoyaltyEnabled = loyaltyEnabled;
        mPotentialCredit = potentialCredit;
        // Stored as given; the 0 to 100 range is not checked here.
        mProgressPercent = progressPercent;
        // Amounts are minor units: an earn amount of 500 with a spend amount of 5000 reads as 5.00
        // earned per 50.00 spent.
        mMerchantEarnAmount = merchantEarnAmount;
        mMerchantSpendAmount = merchantSpendAmount;
        mTotalVolume = totalVolume;
    }

    /** @return the merchant's id. */
    public long getMerchantId() {
        return mMerchantId;
    }

    /** @return whether the merchant runs a loyalty program. */
    public boolean isLoyaltyEnabled() {
        return mLoyaltyEnabled;
    }

    /** @return the credit the user can spend, or null. */
    public MonetaryValue getPotentialCredit() {
        return mPotentialCredit;
    }

    /** @return progress towards the next reward, 0 to 100. */
    public int getProgressPercent() {
        return mProgressPercent;
    }

    /** @return the reward earned each time. */
    public long getMerchantEarnAmount() {
        return mMerchantEarnAmount;
    }

    /** @return the spend that earns the reward. */
    public long getMerchantSpendAmount() {
        return mMerchantSpendAmount;
    }

    /** @return the user's total spend at the merchant. */
    public long getTotalVolume() {
        return mTotalVolume;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mMerchantId);
        dest.writeInt(mLoyaltyEnabled ? 1 : 0);
        // Written as a nested Parcelable so the credit keeps its own layout, with the same flags
        // passed through.
        dest.writeParcelable(mPotentialCredit, flags);
        dest.writeInt(mProgressPercent);
        dest.writeLong(mMerchantEarnAmount);
        dest.writeLong(mMerchantSpendAmount);
        dest.writeLong(mTotalVolume);
    }
}
