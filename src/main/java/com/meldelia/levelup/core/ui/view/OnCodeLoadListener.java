package com.meldelia.levelup.core.ui.view;

/**
 * Listener notified when a {@link LevelUpCodeView} loads its code. The view calls the
 * {@link OnVisibilityChangedListener} form.
 */
public interface OnCodeLoadListener {
}
