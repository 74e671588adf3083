/*
 * Holds the theme attribute id through which a theme can give the countdown progress view its
 * style.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Theme attribute ids. Taken from the generated R. */
public final class AttrIds {
    public static final int levelup_countdown_progress_view_style = R.attr.levelup_countdown_progress_view_style;

    private AttrIds() {
        // Constants only.
    }
}
