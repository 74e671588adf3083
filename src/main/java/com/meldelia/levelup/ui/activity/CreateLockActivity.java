/*
 * Sets up the lock screen's layout and title; the PIN logic sits in
 * CreateLockActivity$CreateLockFragment rather than in the activity.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;

/**
 * Sets a lock PIN, or removes the one set (the navigation's lock entry starts it).
 */
public final class CreateLockActivity extends AbstractLevelUpActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView follows super.onCreate, and the base class's onContentChanged then checks
        // the new layout for a drawer.
        setContentView(LayoutIds.levelup_activity_create_lock);
        setTitle(StringResourceIds.levelup_title_create_lock);
    }
}
