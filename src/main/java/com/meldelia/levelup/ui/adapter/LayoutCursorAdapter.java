package com.meldelia.levelup.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.util.DeviceCurrency;

/**
 * A {@link CursorAdapter} that inflates a given layout resource.
 */
public final class LayoutCursorAdapter extends CursorAdapter {
    /**
     * ID of the layout resource to inflate.
     */
    private final int layoutResId;

    /**
     * Constructor.
     *
     * @param context a context with which to do a number of things
     * @param layoutId the ID of the resource to inflate.
     */
    public LayoutCursorAdapter(final Context context, final int layoutId) {
        // Starts with no cursor (null) and autoRequery true; a cursor is supplied later.
        super(context, null, true);

        layoutResId = layoutId;
    }

    /**
     * The cursor must have a "name" column, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    @Override
    public final void bindView(final View view, final Context context, final Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(cursor
                .getColumnIndexOrThrow("name")));
    }

    @Override
    public final Object getItem(final int position) {
        // The base class returns the cursor moved to position.
        final Cursor cursor = (Cursor) super.getItem(position);

        // Callers get the "id" column as an Integer, not the cursor.
        return DeviceCurrency.nonNull(Integer.valueOf(cursor.getInt(cursor
                .getColumnIndexOrThrow("id"))));
    }

    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        // The parent supplies layout params, but attachToRoot is false because the list attaches
        // the row itself.
        return DeviceCurrency.nonNull(LayoutInflater.from(context).inflate(
                layoutResId, parent, false));
    }
}
