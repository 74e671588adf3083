/*
 * Holds seven array resource ids under their R names: gender labels, navigation icons, labels and
 * names, the visit-loyalty progress drawables, and the rewards status titles and names. Each field
 * holds the same int as its R counterpart, so callers still resolve the array through Resources.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Array resource ids. Taken from the generated R. */
public final class ArrayIds {
    public static final int levelup_gender_labels = R.array.levelup_gender_labels;
    public static final int levelup_navigation_icons = R.array.levelup_navigation_icons;
    public static final int levelup_navigation_labels = R.array.levelup_navigation_labels;
    public static final int levelup_navigation_names = R.array.levelup_navigation_names;
    public static final int levelup_visit_based_loyalty_progress_level_drawables = R.array.levelup_visit_based_loyalty_progress_level_drawables;
    public static final int rewards_current_status_titles = R.array.rewards_current_status_titles;
    public static final int rewards_status_names = R.array.rewards_status_names;

    private ArrayIds() {
        // Constants only.
    }
}
