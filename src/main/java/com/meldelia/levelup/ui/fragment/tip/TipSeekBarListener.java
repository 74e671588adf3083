/*
 * Seek bar listener bound to one tip fragment: every position change, whether from a drag or from
 * setProgress, goes to the fragment's static onTipChanged to redraw the title, and touch start and
 * stop are ignored.
 */
package com.meldelia.levelup.ui.fragment.tip;

import android.widget.SeekBar;

/**
 * Shows the tip while the seek bar of an {@link AbstractTipSelectorFragment} moves.
 */
final class TipSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * The fragment.
     */
    private final AbstractTipSelectorFragment fragment;

    /**
     * @param fragment the fragment.
     */
    TipSeekBarListener(final AbstractTipSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
            final boolean fromUser) {
        // fromUser is ignored, so resets made in code refresh the title too.
        AbstractTipSelectorFragment.onTipChanged(fragment, progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Only the position counts.
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Only the position counts.
    }
}
