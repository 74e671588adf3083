/*
 * Holds one year-and-month choice for the expiration date lists, with a display label built once
 * in the constructor. toString returns that label, so anything that shows an item through toString
 * shows the label.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.Context;

import com.meldelia.levelup.ui.StringResourceIds;

import java.text.DateFormatSymbols;

/**
 * One month of one year in the expiration date lists; shown by its {@link #label}.
 */
public final class ExpirationDateItem {

    /**
     * The shown text: the month's name, with the year when asked for.
     */
    public final String label;

    /**
     * The year.
     */
    public final int year;

    /**
     * The month, zero-based.
     */
    public final int monthIndex;

    /**
     * @param year the year.
     * @param monthIndex the month, zero-based.
     * @param context a context.
     * @param withYear whether the label shows the year.
     */
    public ExpirationDateItem(final int year, final int monthIndex, final Context context,
            final boolean withYear) {
        this.year = year;
        this.monthIndex = monthIndex;
        // Month names come from the default locale's DateFormatSymbols, and monthIndex is used
        // directly as the array index, so 0 is the first month.
        final String month = DateFormatSymbols.getInstance().getMonths()[monthIndex];
        // Without the year, the label gets the month's one-based number instead. For example,
        // monthIndex 2 passes the third month's name and 3.
        label = withYear
                ? context.getString(
                        StringResourceIds.levelup_cc_add_expiration_date_label_with_year_format,
                        month, year)
                : context.getString(StringResourceIds.levelup_cc_add_expiration_date_label_format,
                        month, monthIndex + 1);
    }

    @Override
    public String toString() {
        return label;
    }
}
