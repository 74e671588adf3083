/*
 * Turns a flat adapter of distance-sorted ProximateLocations into a list with a header row before
 * each run of items that share a header value. buildRows walks the wrapped adapter once and fills
 * rows with either a Float header or the Integer index of a wrapped item. Every other method looks
 * up rows and either answers for the header itself or forwards the wrapped index to the original
 * adapter. Positions here no longer match the wrapped adapter's, so rows must be rebuilt through
 * notifyDataSetChanged whenever the wrapped data changes.
 */
package com.meldelia.levelup.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.meldelia.levelup.ui.model.ProximateLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter of locations and puts a header row before each distance band.
 */
public abstract class SectionedAdapter extends BaseAdapter {

    /**
     * The wrapped adapter.
     */
    private final ListAdapter original;

    /**
     * Gives the header of each item.
     */
    private final SectionHeaderProvider provider;

    /**
     * The rows: a {@link Float} header or the {@link Integer} position of a wrapped item.
     */
    private final List<Object> rows = new ArrayList<Object>();

    /**
     * @param original the wrapped adapter; its items are {@link ProximateLocation}s sorted by
     *        distance.
     * @param provider gives the header of each item.
     */
    public SectionedAdapter(final ListAdapter original, final SectionHeaderProvider provider) {
        this.original = original;
        this.provider = provider;
        original.registerDataSetObserver(new ForwardingObserver(this));
        // Rows must exist before the list first asks for getCount, or it would see no rows.
        buildRows();
    }

    /**
     * @return the layout of a header row.
     */
    protected abstract int getHeaderLayoutResource();

    /**
     * Binds a header to its row.
     *
     * @param view the header row.
     * @param header the header.
     * @param position the row's position.
     */
    protected abstract void bindHeaderView(View view, Object header, int position);

    /**
     * Rebuilds the rows from the wrapped adapter.
     */
    private void buildRows() {
        rows.clear();
        Object last = null;
        for (int i = 0; i < original.getCount(); i++) {
            // Every wrapped item must be a ProximateLocation, or this cast throws.
            final Float header = provider.getHeader((ProximateLocation) original.getItem(i));
            // A header is added only when it differs from the previous item's, so equal headers
            // must be adjacent, which the distance sort gives; last starts null, so the first item
            // always gets one. For headers 0.5, 0.5, 1.0 the rows become [0.5, 0, 1, 1.0, 2], five
            // rows in all.
            if (!header.equals(last)) {
                rows.add(header);
                last = header;
            }
            rows.add(Integer.valueOf(i));
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        // Rows are rebuilt before observers are told, so the list reads the new count and
        // positions.
        buildRows();
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return rows.size();
    }

    @Override
    public final Object getItem(final int position) {
        final Object row = rows.get(position);
        return row instanceof Integer ? original.getItem((Integer) row) : row;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return original.getViewTypeCount() + 1;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Headers take the one view type past the wrapped types: with one wrapped type (0),
        // headers are type 1 and getViewTypeCount is 2.
        final Object row = rows.get(position);
        return row instanceof Integer ? original.getItemViewType((Integer) row) : original
                .getViewTypeCount();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(final int position) {
        return rows.get(position) instanceof Integer;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final Object row = rows.get(position);
        if (row instanceof Integer) {
            return original.getView((Integer) row, convertView, parent);
        }
        // A recycled view here is always a header view, because the list only hands back views of
        // the same view type and headers have their own.
        final View view = null != convertView ? convertView : LayoutInflater.from(
                parent.getContext()).inflate(getHeaderLayoutResource(), parent, false);
        bindHeaderView(view, row, position);
        return view;
    }
}
