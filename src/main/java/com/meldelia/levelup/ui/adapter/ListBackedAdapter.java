package com.meldelia.levelup.ui.adapter;

import android.os.Parcelable;

import com.meldelia.levelup.core.util.DeviceCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Convenience class for retrieving {@link Parcelable} items from its internal list.
 * 
 * @param <T> the type of item handled by this adapter.
 */
public abstract class ListBackedAdapter<T extends Parcelable> extends ParcelableAdapter<T> {

    /**
     * The current list of items.
     */
    private List<T> mItems = DeviceCurrency.nonNull(Collections.unmodifiableList(new ArrayList<T>()));

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(final int position) {
        // Same object as getItemAt for the position.
        return getItemAt(position);
    }

    /**
     * Implements {@link Adapter#getCount()} by returning the number of items in {@link #mItems}.
     * 
     * @return the number of items in {@link #mItems}.
     */
    @Override
    public final int getCount() {
        // The list starts empty, so the count is 0 until setItems is called.
        return mItems.size();
    }

    /**
     * Implements {@link ParcelableAdapter#getItemAt(int)} by returning the object in
     * {@link #mItems} at {@code position}.
     * 
     * @param position the index of the item in the backing collection.
     * @return the item at {@code position} in the backing collection.
     */
    @Override
    public final T getItemAt(final int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return mItems.get(position);
    }

    /**
     * Implements {@link Adapter#getItemId(int)} by returning {@code position}.
     * 
     * @param position the index of the item in the backing collection.
     * @return {@code position}.
     */
    @Override
    public final long getItemId(final int position) {
        // IDs are positions, so after setItems the same ID may denote a different item.
        return position;
    }

    /**
     * Sets the items of this adapter to {@code items}.
     * 
     * @param items the new collection of items of this adapter.
     */
    @Override
    public final void setItems(final List<T> items) { // NOPMD
        // An unmodifiable view, not a copy: later changes the caller makes to items show through
        // without a notify. A null list throws NullPointerException.
        mItems = DeviceCurrency.nonNull(Collections.unmodifiableList(items));
        // Must follow the assignment so the list re-reads the count and rows from the new list.
        notifyDataSetChanged();
    }
}
