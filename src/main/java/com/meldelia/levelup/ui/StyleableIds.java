/*
 * Re-exports the styleable attribute arrays and indexes for CountdownProgressView and
 * LevelUpActivity. An array is what obtainStyledAttributes takes, and each index constant picks
 * the matching value out of the TypedArray that it returns. An index is only meaningful together
 * with its own array.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Styleable attribute arrays. Taken from the generated R. */
public final class StyleableIds {
    /** The attributes of {@code CountdownProgressView}, sorted by id. */
    public static final int[] CountdownProgressView = R.styleable.CountdownProgressView;
    /** Index of the arc color in {@link #CountdownProgressView}. */
    public static final int CountdownProgressView_levelup_countdown_arc_color =
            R.styleable.CountdownProgressView_levelup_countdown_arc_color;
    /** Index of the arc size in {@link #CountdownProgressView}. */
    public static final int CountdownProgressView_levelup_countdown_arc_size =
            R.styleable.CountdownProgressView_levelup_countdown_arc_size;
    /** The attributes of {@code LevelUpActivity}, sorted by id. */
    public static final int[] LevelUpActivity = R.styleable.LevelUpActivity;
    /** Index of the navigation mode in {@link #LevelUpActivity}. */
    public static final int LevelUpActivity_levelup_navigation_mode =
            R.styleable.LevelUpActivity_levelup_navigation_mode;

    private StyleableIds() {
        // Constants only.
    }
}
