/*
 * Shows each order row of a cursor as a two-line item, the merchant name above the total formatted
 * as a MonetaryValue with its currency symbol. The adapter starts with no cursor and flags 0, so
 * rows appear only once a cursor is handed to it, and it does not requery by itself.
 */
package com.meldelia.levelup.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.MonetaryValue;

/**
 * Rows of the order history: the merchant's name over the order's total.
 */
public final class TransactionHistoryAdapter extends CursorAdapter {

    /**
     * @param context the context.
     */
    public TransactionHistoryAdapter(final Context context) {
        super(context, null, 0);
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent,
                false);
    }

    /**
     * The cursor must have merchant_name and total_amount columns; if either is missing,
     * getColumnIndexOrThrow throws.
     */
    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                cursor.getString(cursor.getColumnIndexOrThrow("merchant_name"))); //$NON-NLS-1$
        ((TextView) view.findViewById(android.R.id.text2)).setText(new MonetaryValue(
                cursor.getLong(cursor.getColumnIndexOrThrow("total_amount"))) //$NON-NLS-1$
                .getFormattedAmountWithCurrencySymbol(context));
    }
}
