package com.meldelia.levelup.ui.adapter;

import java.util.List;

/**
 * A source of list items whose items can be replaced.
 *
 * @param <T> the type of the items.
 */
public interface ListSource<T> {

    /**
     * Replaces the items shown.
     *
     * @param items the new items.
     */
    void setItems(List<T> items);
}
