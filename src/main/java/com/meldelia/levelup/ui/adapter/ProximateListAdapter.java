/*
 * Backs a ViewPager with one inflated page per item and leaves the layout and the binding to
 * subclasses through getPageLayoutResource and bindPageView. Each page view is its own key:
 * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
 * removes it. setItems swaps in a new list, and because every page reports POSITION_NONE, the
 * pager rebuilds all pages.
 */
package com.meldelia.levelup.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link PagerAdapter} showing one page per item; a click on a page reports its item.
 *
 * @param <ItemType> the type of the items.
 */
public abstract class ProximateListAdapter<ItemType> extends PagerAdapter implements
        ListSource<ItemType> {

    /**
     * The context pages are inflated with.
     */
    private final Context context;

    /**
     * Told of page clicks.
     */
    private final ItemClickCallback<ItemType> callback;

    /**
     * The items, one per page.
     */
    private List<ItemType> items;

    /**
     * @param context the context pages are inflated with.
     * @param items the items to show.
     * @param callback told of page clicks.
     */
    public ProximateListAdapter(final Context context, final List<ItemType> items,
            final ItemClickCallback<ItemType> callback) {
        this.context = context;
        // The list is copied, so later changes to the caller's list reach the pages only through
        // setItems.
        this.items = new ArrayList<ItemType>(items);
        this.callback = callback;
    }

    /**
     * @return the layout of one page.
     */
    protected abstract int getPageLayoutResource();

    /**
     * Binds an item to its page.
     *
     * @param view the page.
     * @param item the item.
     */
    public abstract void bindPageView(View view, ItemType item);

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final ItemType item = items.get(position);
        // The page is inflated without attaching and then added by hand below, as the pager
        // expects.
        final View view =
                LayoutInflater.from(context).inflate(getPageLayoutResource(), container, false);
        bindPageView(view, item);
        // The listener keeps this page's item and position. Because pages are rebuilt after
        // setItems, a rebuilt page gets current values.
        view.setOnClickListener(new ItemClickListener<ItemType>(this, callback, item, position));
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position,
            final Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public final int getItemPosition(final Object object) {
        // Pages are rebuilt after setItems.
        return POSITION_NONE;
    }

    @Override
    public final void setItems(final List<ItemType> newItems) {
        // The list is copied again, for the same reason as in the constructor.
        items = new ArrayList<ItemType>(newItems);
        notifyDataSetChanged();
    }
}
