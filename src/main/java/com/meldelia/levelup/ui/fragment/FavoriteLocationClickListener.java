/*
 * Opens the favorite location picker on any click of the view it is attached to, leaving all the
 * work to the fragment.
 */
package com.meldelia.levelup.ui.fragment;

import android.view.View;

/**
 * Click of the favorite location field: opens the picker.
 */
final class FavoriteLocationClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final AbstractUserInfoFavoriteLocationFragment fragment;

    /**
     * @param fragment the fragment.
     */
    FavoriteLocationClickListener(final AbstractUserInfoFavoriteLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.showFavoriteLocationPicker();
    }
}
