/*
 * Immutable merchant location holding two ids, nine optional texts in one fixed array, coordinates
 * and category ids, with value equality and Parcelable support. The constructor normalizes its
 * arrays (nine text slots and a non-null copy of the category ids), so the getters, equals,
 * hashCode and writeToParcel can all rely on them. CREATOR reads fields in the exact order
 * writeToParcel writes them: two longs, the texts, latitude, longitude, then the categories.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A merchant's location. Equal to another with the same values.
 */
public final class Location implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(final Parcel in) {
            // Arguments are evaluated left to right, so these reads consume the parcel in the same
            // order writeToParcel produced it.
            return new Location(in.readLong(), in.readLong(), in.createStringArray(),
                    in.readDouble(), in.readDouble(), in.createIntArray());
        }

        @Override
        public Location[] newArray(final int size) {
            return new Location[size];
        }
    };

    /** The id. */
    private final long mId;
    /** The merchant's id. */
    private final long mMerchantId;
    /**
     * name, merchant name, street address, extended address, locality, region, postal code,
     * phone, hours; each may be null.
     */
    private final String[] mTexts;
    /** Latitude and longitude. */
    private final double mLatitude, mLongitude;
    /** The category ids. */
    private final int[] mCategoryIds;

    /**
     * @param id the location's id.
     * @param merchantId the merchant's id.
     * @param texts name, merchant name, street address, extended address, locality, region,
     * postal code, phone and hours, in this order; each may be null.
     * @param latitude the latitude.
     * @param longitude the longitude.
     * @param categoryIds the ids of the location's categories.
     */
    public Location(final long id, final long merchantId, final String[] texts,
            final double latitude, final double longitude, final int[] categoryIds) {
        mId = id;
        mMerchantId = merchantId;
        // Nine slots make each getter's index valid: missing trailing texts become null and extra
        // ones are dropped. A null texts array throws NullPointerException.
        mTexts = Arrays.copyOf(texts, 9);
        mLatitude = latitude;
        mLongitude = longitude;
        // A null array becomes an empty one, so later code never sees null. Cloning stops later
        // changes to the caller's array from reaching this location.
        mCategoryIds = null == categoryIds ? new int[0] : categoryIds.clone();
    }

    /** @return the location's id. */
    public long getId() {
        return mId;
    }

    /** @return the merchant's id. */
    public long getMerchantId() {
        return mMerchantId;
    }

    /** @return the name, may be null. */
    public String getName() {
        return mTexts[0];
    }

    /** @return the merchant's name, may be null. */
    public String getMerchantName() {
        return mTexts[1];
    }

    /** @return the street address, may be null. */
    public String getStreetAddress() {
        return mTexts[2];
    }

    /** @return the second address line, may be null. */
    public String getExtendedAddress() {
        return mTexts[3];
    }

    /** @return the city, may be null. */
    public String getLocality() {
        return mTexts[4];
    }

    /** @return the state or region, may be null. */
    public String getRegion() {
        return mTexts[5];
    }

    /** @return the postal code, may be null. */
    public String getPostalCode() {
        return mTexts[6];
    }

    /** @return the phone number, may be null. */
    public String getPhone() {
        return mTexts[7];
    }

    /** @return the opening hours, may be null. */
    public String getHours() {
        return mTexts[8];
    }

    /** @return the latitude. */
    public double getLatitude() {
        return mLatitude;
    }

    /** @return the longitude. */
    public double getLongitude() {
        return mLongitude;
    }

    /**
     * @return the ids of the location's categories.
     */
    public int[] getCategoryIds() {
        // Returns a copy so callers cannot alter the stored ids.
        return mCategoryIds.clone();
    }

    @Override
    public boolean equals(final Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof Location)) {
            return false;
        }
        final Location other = (Location) o;
        // Compares every field. The coordinates go through Double.compare, which, unlike ==,
        // treats NaN as equal to itself and 0.0 as different from -0.0.
        return mId == other.mId && mMerchantId == other.mMerchantId
                && Arrays.equals(mTexts, other.mTexts)
                && Double.compare(mLatitude, other.mLatitude) == 0
                && Double.compare(mLongitude, other.mLongitude) == 0
                && Arrays.equals(mCategoryIds, other.mCategoryIds);
    }

    @Override
    public int hashCode() {
        // Uses only the id and the texts, a subset of what equals compares, so equal locations
        // always hash alike. The long id is folded into an int by XORing its halves; for example,
        // id 5 gives 5, times 31 is 155, plus the texts' hash.
        return (int) (mId ^ (mId >>> 32)) * 31 + Arrays.hashCode(mTexts);
    }

    @Override
    public String toString() {
        // Prints only the id and name, e.g. "Location [id=5, name=null]" when the name is missing.
        return "Location [id=" + mId + ", name=" + getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeLong(mMerchantId);
        dest.writeStringArray(mTexts);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        // Never null here, because the constructor replaced a null array with an empty one.
        dest.writeIntArray(mCategoryIds);
    }
}
