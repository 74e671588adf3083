/*
 * Extends the ActionBarSherlock SearchView. On expand, it writes back the query last given to
 * setCurrentQuery. It also forwards expand and collapse events to an optional listener, after the
 * superclass has handled them.
 */
package com.meldelia.levelup.ui.widget;

import android.content.Context;

import com.actionbarsherlock.view.CollapsibleActionView;
import com.actionbarsherlock.widget.SearchView;

/**
 * A {@link SearchView} that keeps its current query when its action view is expanded (the
 * plain one clears it) and reports expanding and collapsing to a listener.
 */
public final class SavedStateSearchView extends SearchView {

    /**
     * The query to show when expanded.
     */
    private String currentQuery;

    /**
     * Told when the action view expands or collapses; may be null.
     */
    private CollapsibleActionView collapsibleActionListener;

    /**
     * @param context the context.
     */
    public SavedStateSearchView(final Context context) {
        super(context);
    }

    /**
     * @param listener told when the action view expands or collapses.
     */
    public void setCollapsibleActionListener(final CollapsibleActionView listener) {
        collapsibleActionListener = listener;
    }

    /**
     * @param query the query to show when expanded.
     */
    public void setCurrentQuery(final String query) {
        currentQuery = query;
    }

    @Override
    public void onActionViewExpanded() {
        final String query = currentQuery;
        // The superclass's expand clears the query, so the saved query is written back after it.
        super.onActionViewExpanded();
        // false puts the text in the field without submitting it.
        setQuery(query, false);
        if (null != collapsibleActionListener) {
            collapsibleActionListener.onActionViewExpanded();
        }
    }

    @Override
    public void onActionViewCollapsed() {
        // The superclass collapses first, so the listener sees the view already collapsed.
        super.onActionViewCollapsed();
        if (null != collapsibleActionListener) {
            collapsibleActionListener.onActionViewCollapsed();
        }
    }
}
