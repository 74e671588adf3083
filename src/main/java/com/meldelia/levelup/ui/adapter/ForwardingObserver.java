/*
 * Relays change and invalidation events from one adapter to another, so a wrapping adapter
 * refreshes whenever the adapter it wraps does.
 */
package com.meldelia.levelup.ui.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

/**
 * Passes the changes of a wrapped adapter on to the adapter wrapping it.
 */
final class ForwardingObserver extends DataSetObserver {

    /**
     * The wrapping adapter.
     */
    private final BaseAdapter target;

    /**
     * @param target the wrapping adapter.
     */
    ForwardingObserver(final BaseAdapter target) {
        this.target = target;
    }

    @Override
    public void onChanged() {
        target.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        // Invalidation is passed on as invalidation, not as a plain change.
        target.notifyDataSetInvalidated();
    }
}
