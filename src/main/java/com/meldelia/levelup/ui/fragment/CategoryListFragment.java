package com.meldelia.levelup.ui.fragment;

/**
 * A content fragment that shows the locations of one category.
 */
public interface CategoryListFragment {

    /**
     * @param category the category to show; -1 for all.
     */
    void setCategory(int category);
}
