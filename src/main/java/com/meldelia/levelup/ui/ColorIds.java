/*
 * Holds the color resource ids of the rewards progress gauge's background and of its gradient's
 * start and end; they are ids, so the colors themselves come from Resources.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Color resource ids. Taken from the generated R. */
public final class ColorIds {
    public static final int rewards_progress_gauge_background = R.color.rewards_progress_gauge_background;
    public static final int rewards_progress_gauge_gradient_start = R.color.rewards_progress_gauge_gradient_start;
    public static final int rewards_progress_gauge_gradient_end = R.color.rewards_progress_gauge_gradient_end;

    private ColorIds() {
        // Constants only.
    }
}
