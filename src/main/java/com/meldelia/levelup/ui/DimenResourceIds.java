/*
 * Holds the dimension resource id of the start padding; it is an id, not a size in pixels.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Dimension resource ids. Taken from the generated R. */
public final class DimenResourceIds {
    public static final int levelup_padding_start = R.dimen.levelup_padding_start;

    private DimenResourceIds() {
        // Constants only.
    }
}
