/*
 * Holds one completed order as immutable values and moves it across Android process or component
 * boundaries as a Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR
 * rebuilds an Order by reading them back in that same order, so the two must always change
 * together. The total is sent as its raw long amount and wrapped in a new MonetaryValue on the way
 * back in.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order (a payment) the user made at a location.
 */
public final class Order implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(final Parcel in) {
            // Values are read strictly in write order: the uuid string, the merchant id long, the
            // location id long, then merchant name and creation time, then the total as a long.
            // Swapping the two long reads would silently exchange merchant and location ids.
            return new Order(in.readString(), in.readLong(), in.readLong(), in.readString(),
                    in.readString(), new MonetaryValue(in.readLong()));
        }

        @Override
        public Order[] newArray(final int size) {
            return new Order[size];
        }
    };

    /** The UUID. */
    private final String mUuid;
    /** The merchant's and the location's ids. */
    private final long mMerchantId, mLocationId;
    /** The merchant's name and the creation time. */
    private final String mMerchantName, mCreatedAt;
    /** The total charged. */
    private final MonetaryValue mTotalAmount;

    /**
     * @param uuid the order's UUID.
     * @param merchantId the merchant's id.
     * @param locationId the location's id.
     * @param merchantName the merchant's name.
     * @param createdAt when the order was made, in the {@code TimeZones} format.
     * @param totalAmount the total charged.
     */
    public Order(final String uuid, final long merchantId, final long locationId,
            final String merchantName, final String createdAt, final MonetaryValue totalAmount) {
        mUuid = uuid;
        mMerchantId = merchantId;
        mLocationId = locationId;
        mMerchantName = merchantName;
        mCreatedAt = createdAt;
        mTotalAmount = totalAmount;
    }

    /** @return the UUID. */
    public String getUuid() {
        return mUuid;
    }

    /** @return the merchant's id. */
    public long getMerchantId() {
        return mMerchantId;
    }

    /** @return the location's id. */
    public long getLocationId() {
        return mLocationId;
    }

    /** @return the merchant's name. */
    public String getMerchantName() {
        return mMerchantName;
    }

    /** @return when the order was made, in the {@code TimeZones} format. */
    public String getCreatedAt() {
        return mCreatedAt;
    }

    /** @return the total charged. */
    public MonetaryValue getTotalAmount() {
        return mTotalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mUuid);
        dest.writeLong(mMerchantId);
        dest.writeLong(mLocationId);
        dest.writeString(mMerchantName);
        dest.writeString(mCreatedAt);
        // Only the numeric amount goes into the parcel, so the MonetaryValue on the receiving side
        // is a new object built from that long.
        dest.writeLong(mTotalAmount.getAmount());
    }
}
