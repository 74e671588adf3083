/*
 * Holds the ids of two animation resources, a hold animation and a slide-down window animation,
 * under their names in R.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Animation resource ids. Taken from the generated R. */
public final class AnimResourceIds {
    public static final int hold = R.anim.hold;
    public static final int levelup_window_slide_down = R.anim.levelup_window_slide_down;

    private AnimResourceIds() {
        // Constants only.
    }
}
