/*
 * Looks up a view by id under a parent and casts it to the caller's type. A missing view throws at
 * the lookup itself, instead of surfacing later as a NullPointerException.
 */
package com.meldelia.levelup.ui.util;

import android.view.View;

/**
 * Finds views by id, failing fast when one is missing.
 */
public final class ViewFinder {

    private ViewFinder() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param parent the view to search.
     * @param id the id of the view.
     * @param <T> the type of the view.
     * @return the view.
     * @throws IllegalStateException if {@code parent} holds no view with {@code id}.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(final View parent, final int id) {
        final View view = parent.findViewById(id);
        if (null == view) {
            throw new IllegalStateException("No view with id " + id); //$NON-NLS-1$
        }
        // The cast is unchecked, so a wrong T throws ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }
}
