/*
 * Shows the logged-out landing layout and title, after calling configureLock with both options
 * false, as the code and lock screens also do.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;

/**
 * Presented when a user logs out.
 */
public final class LoggedOutLandingActivity extends AbstractLevelUpActivity {

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureLock(false, false);

        setContentView(LayoutIds.levelup_activity_logged_out_landing);
        setTitle(StringResourceIds.levelup_title_logged_out_landing);
    }
}
