/*
 * Turns an Order into the ContentValues of one orders row, ready for the resolver's insert or
 * update, and gives that table's content URI. The keys put here are the table's column names.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.meldelia.levelup.core.model.Order;

/**
 * Contract of the cached orders: columns {@code uuid}, {@code merchant_id}, {@code location_id},
 * {@code merchant_name}, {@code created_at} and {@code total_amount} (minor units).
 */
public final class OrderProviderContract {

    private OrderProviderContract() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the content URI of the "orders" table.
     */
    public static Uri getOrdersUri(final Context context) {
        return LevelUpProvider.getContentUri(context, "orders"); //$NON-NLS-1$
    }

    /**
     * @param order the order.
     * @return the row of the order.
     */
    public static ContentValues toContentValues(final Order order) {
        // A capacity of 6 matches the six columns put below.
        final ContentValues values = new ContentValues(6);
        values.put("uuid", order.getUuid()); //$NON-NLS-1$
        // The long ids are boxed to fit ContentValues.put(String, Long).
        values.put("merchant_id", Long.valueOf(order.getMerchantId())); //$NON-NLS-1$
        values.put("location_id", Long.valueOf(order.getLocationId())); //$NON-NLS-1$
        values.put("merchant_name", order.getMerchantName()); //$NON-NLS-1$
        values.put("created_at", order.getCreatedAt()); //$NON-NLS-1$
        // Only the amount of the total is stored, in minor units, so 12.34 becomes 1234, and no
        // currency goes with it. getTotalAmount must not be null, as getAmount is called on it.
        values.put("total_amount", Long.valueOf(order.getTotalAmount().getAmount())); //$NON-NLS-1$
        return values;
    }
}
