package com.meldelia.levelup.core.ui.view;

/**
 * Told when the code of a {@link LevelUpCodeView} appears (it has loaded) or goes.
 */
public interface OnVisibilityChangedListener extends OnCodeLoadListener {

    /**
     * @param visible true when the code is now shown.
     */
    void onVisibilityChanged(boolean visible);
}
