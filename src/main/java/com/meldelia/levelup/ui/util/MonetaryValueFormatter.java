/*
 * Fills a format string resource with a MonetaryValue's amount and currency symbol. MonetaryValue
 * itself formats the amount, given the context.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;

import com.meldelia.levelup.core.model.MonetaryValue;

/**
 * Formats a {@link MonetaryValue} into a text.
 */
public final class MonetaryValueFormatter {

    /**
     * No instances.
     */
    private MonetaryValueFormatter() {
    }

    /**
     * @param context a context.
     * @param formatResId a format string taking the amount with its currency symbol.
     * @param value the amount.
     * @return the formatted text.
     */
    public static String format(final Context context, final int formatResId,
            final MonetaryValue value) {
        // The resource's format must take the amount text as its argument, for example a "%1$s"
        // placeholder.
        return context.getString(formatResId, value.getFormattedAmountWithCurrencySymbol(context));
    }
}
