package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Styleable attribute arrays. Taken from the generated R. */
public final class StyleableIds {
    /** The attributes of {@code CountdownProgressView}, sorted by id. */
    public static final int[] CountdownProgressView = R.styleable.CountdownProgressView;
    /** The attributes of {@code LevelUpActivity}, sorted by id. */
    public static final int[] LevelUpActivity = R.styleable.LevelUpActivity;

    private StyleableIds() {
        // Constants only.
    }
}
