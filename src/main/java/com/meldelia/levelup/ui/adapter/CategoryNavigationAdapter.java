/*
 * Puts a fixed first row in front of a cursor-backed category adapter, which shifts every category
 * position by one. For positions from 1, items and views come from the category adapter at
 * position minus one. A ForwardingObserver makes that adapter's changes refresh this one as well.
 */
package com.meldelia.levelup.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldelia.levelup.ui.LayoutIds;

/**
 * The categories of the action bar's list navigation, after an "all locations" row whose id
 * is -1.
 */
public final class CategoryNavigationAdapter extends BaseAdapter {

    /**
     * The themed context rows are inflated with.
     */
    private final Context context;

    /**
     * The categories; {@link LayoutCursorAdapter#getItem(int)} gives a category id.
     */
    private final LayoutCursorAdapter categoryAdapter;

    /**
     * The label of the "all locations" row.
     */
    private final int allLocationsLabelResId;

    /**
     * @param context the themed context rows are inflated with.
     * @param categoryAdapter the categories.
     * @param allLocationsLabelResId the label of the "all locations" row.
     */
    public CategoryNavigationAdapter(final Context context,
            final LayoutCursorAdapter categoryAdapter, final int allLocationsLabelResId) {
        this.context = context;
        this.categoryAdapter = categoryAdapter;
        this.allLocationsLabelResId = allLocationsLabelResId;
        // Without this observer, a requery of the categories would not update the navigation list.
        categoryAdapter.registerDataSetObserver(new ForwardingObserver(this));
    }

    @Override
    public int getCount() {
        // With no categories the count is 1, only the all-locations row.
        return categoryAdapter.getCount() + 1;
    }

    @Override
    public Object getItem(final int position) {
        // For example, with three categories position 0 gives -1 and position 2 gives the category
        // adapter's item 1.
        return 0 == position ? Integer.valueOf(-1) : categoryAdapter.getItem(position - 1);
    }

    @Override
    public long getItemId(final int position) {
        // Every item must be an Integer for this cast, so the id is either the category id or -1.
        return ((Integer) getItem(position)).longValue();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        if (0 != position) {
            return categoryAdapter.getView(position - 1, convertView, parent);
        }
        final View view = null != convertView ? convertView : LayoutInflater.from(context)
                .inflate(LayoutIds.levelup_list_item_locations_categories_item, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(allLocationsLabelResId);
        return view;
    }
}
