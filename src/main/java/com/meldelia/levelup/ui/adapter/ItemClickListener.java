package com.meldelia.levelup.ui.adapter;

import android.view.View;

/**
 * An implementation of {@link View.OnClickListener} for the {@link ProximateListAdapter}.
 * 
 * @param <ItemType> the type of the items bound to the {@link ProximateListAdapter} views.
 */

final class ItemClickListener<ItemType> implements View.OnClickListener {

    /**
     * the adapter that contains the {@link ItemClickListener}.
     */
    private final ProximateListAdapter<ItemType> mAdapter;
    /**
     * the {@link ItemClickCallback} to be notified of view clicks.
     */
    private final ItemClickCallback<ItemType> mCallback;
    /**
     * the item bound to the view to which this listener is attached.
     */
    private final ItemType mItem;
    /**
     * the position of {@link #mItem}.
     */
    private final int mPosition;

    /**
     * Constructor.
     * 
     * @param adapter the adapter that contains the {@link ItemClickListener}.
     * @param callback the {@link ItemClickCallback} to be notified of view clicks.
     * @param item the item bound to the view to which this listener is attached.
     * @param position the position of {@link #mItem}.
     */
    public ItemClickListener(final ProximateListAdapter<ItemType> adapter, // NOPMD
            final ItemClickCallback<ItemType> callback, final ItemType item, final int position) {
        // One listener per bound item; all fields are fixed here and never change.
        mAdapter = adapter;
        mCallback = callback;
        mItem = item;
        mPosition = position;
    }

    /**
     * Handles a click event on the view to which this listener is attached.
     * 
     * @param v the view to which this listener is attached.
     */
    @Override
    public final void onClick(final View v) {
        // Reports the item captured at construction, so a view rebound to another item needs a new
        // listener.
        mCallback.onItemClick(mItem);
    }
}
