package com.meldelia.levelup.ui.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldelia.levelup.core.util.DeviceCurrency;

import java.util.List;

/**
 * Adapter for item views backed by {@link Parcelable} models.
 * 
 * @param <T> {@link Parcelable} to be displayed by this {@link ParcelableAdapter}.
 */
public abstract class ParcelableAdapter<T extends Parcelable> extends BaseAdapter implements
        ListSource<T> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(final int position) {
        // Delegates to getItemAt so both accessors always return the same object for a position.
        return getItemAt(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Reuses a recycled row when offered; otherwise inflates getLayoutResource() with no
        // parent, so the parent's layout params are not applied to the new row.
        final View v =
                convertView != null ? convertView : DeviceCurrency.nonNull(View.inflate(
                        parent.getContext(), getLayoutResource(), null));

        // Runs for recycled and new rows alike, so bindItemView must overwrite every piece of
        // state an earlier item left on the view.
        bindItemView(v, getItemAt(position));
        return v;
    }

    /**
     * @return the resource ID for the {@link View} that represents a single displayed object in the
     *         list.
     */
    protected abstract int getLayoutResource();

    /**
     * @param position the index of an item contained in the backing collection.
     * @return the item at {@code position} in the backing collection.
     */
    public abstract T getItemAt(int position);

    /**
     * Binds {@code item} to {@code view}.
     * 
     * @param view the view to be bound to {@code item}.
     * @param item the item whose data is to be represented in {@code view}.
     */
    protected abstract void bindItemView(View view, T item);

    /**
     * Sets the items to be displayed with this adapter.
     * 
     * @param items a non-null collection of objects to be displayed with this adapter.
     */
    @Override
    public abstract void setItems(List<T> items); // NOPMD
}
