/*
 * Immutable amount in minor units that formats itself as a currency string in the context's
 * locale. The three public formatters differ only in which currency code they use and whether
 * fraction digits are shown. All of them go through format, which scales the minor units by the
 * currency's default fraction digits before formatting. The amount is the only state and is
 * parcelled as one long.
 */
package com.meldelia.levelup.core.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.util.DeviceCurrency;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * An amount of money in minor units (cents), shown in the device's currency.
 */
public final class MonetaryValue implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<MonetaryValue> CREATOR =
            new Parcelable.Creator<MonetaryValue>() {
                @Override
                public MonetaryValue createFromParcel(final Parcel in) {
                    return new MonetaryValue(in.readLong());
                }

                @Override
                public MonetaryValue[] newArray(final int size) {
                    return new MonetaryValue[size];
                }
            };

    /**
     * The amount in minor units.
     */
    private final long mAmount;

    /**
     * @param amount the amount in minor units (cents).
     */
    public MonetaryValue(final long amount) {
        mAmount = amount;
    }

    /**
     * @return the amount in minor units (cents).
     */
    public long getAmount() {
        return mAmount;
    }

    /**
     * @param context the context.
     * @return the amount with its currency symbol and decimals, e.g. "$5.00".
     */
    public String getFormattedAmountWithCurrencySymbol(final Context context) {
        // Always shows the currency's fraction digits, so 500 with a two-digit currency gives
        // 5.00.
        return format(context, DeviceCurrency.getCurrencyCode(context), mAmount, true);
    }

    /**
     * @param context the context.
     * @return the amount with its currency symbol, without decimals when they are zero: "$5",
     * "$5.25".
     */
    public String getFormattedCentStrippedAmountWithCurrencySymbol(final Context context) {
        final String code = DeviceCurrency.getCurrencyCode(context);
        // Decimals are shown only when the last two digits of the minor units are non-zero. 500 %
        // 100 is 0, so 500 gives "$5", while 525 gives "$5.25". For -525 the remainder is -25, so
        // the decimals are kept.
        return format(context, code, mAmount, 0 != mAmount % 100);
    }

    /**
     * @param context the context.
     * @param currencyCode the ISO 4217 currency code.
     * @param amount the amount in minor units.
     * @return the amount with its currency symbol and no decimals, e.g. "$20".
     */
    public static String getFormattedMoneyNoDecimal(final Context context,
            final String currencyCode, final long amount) {
        // Decimals are never shown whatever the amount, so any fraction is rounded by the
        // NumberFormat.
        return format(context, currencyCode, amount, false);
    }

    /**
     * Formats an amount in the context's locale.
     */
    private static String format(final Context context, final String currencyCode,
            final long amount, final boolean decimals) {
        // Throws IllegalArgumentException for a code that is not a supported ISO 4217 code.
        final Currency currency = Currency.getInstance(currencyCode);
        // The locale decides symbol placement and separators; setting the currency afterwards
        // selects the symbol.
        final NumberFormat format = NumberFormat.getCurrencyInstance(context.getResources()
                .getConfiguration().locale);
        format.setCurrency(currency);
        // getDefaultFractionDigits returns -1 for pseudo-currencies, and the floor of 0 keeps the
        // scale non-negative.
        final int digits = Math.max(0, currency.getDefaultFractionDigits());
        // When decimals are wanted, the format keeps the fraction digits it already has for the
        // locale and currency.
        if (!decimals) {
            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(0);
        }
        // valueOf(amount, digits) moves the decimal point left by digits without floating point,
        // so 525 with 2 digits becomes 5.25.
        return format.format(BigDecimal.valueOf(amount, digits));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mAmount);
    }
}
