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
     * @param unused unused.
     */
    FavoriteLocationClickListener(final AbstractUserInfoFavoriteLocationFragment fragment,
            final byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.showFavoriteLocationPicker();
    }
}
