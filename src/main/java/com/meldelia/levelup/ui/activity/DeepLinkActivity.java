/*
 * Only sets the deep-link layout; the activity has no code of its own that reads the link.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.LayoutIds;

/**
 * Opens the app's deep links ({@code levelup-rewards://host/...}) through its
 * {@link com.meldelia.levelup.ui.fragment.DeepLinkFragment}, then finishes.
 */
public final class DeepLinkActivity extends AbstractLevelUpActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.levelup_activity_deep_link);
    }
}
