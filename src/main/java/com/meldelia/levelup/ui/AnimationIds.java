/*
 * Holds the id of the reveal animation for the locations map overlay, under its name in R.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** View animation resource ids. Taken from the generated R. */
public final class AnimationIds {
    public static final int levelup_locations_map_overlay_reveal = R.anim.levelup_locations_map_overlay_reveal;

    private AnimationIds() {
        // Constants only.
    }
}
