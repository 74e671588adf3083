package com.meldelia.levelup.ui.adapter;

/**
 * Told when the view of an item is clicked.
 *
 * @param <ItemType> the type of the items.
 */
public interface ItemClickCallback<ItemType> {

    /**
     * @param item the item whose view was clicked.
     */
    void onItemClick(ItemType item);
}
