/*
 * Shows the password lock screen and passes key releases to the lock fragment found by its
 * class-name tag. Default handling runs when that fragment is missing or does not consume the key.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;

/**
 * Displays a password lock screen.
 */
public class LockActivity extends AbstractLevelUpActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_lock);
        setTitle(StringResourceIds.levelup_title_lock);
        configureLock(false, false);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final LockActivity$LevelUpLockFragment lockFragment =
                (LockActivity$LevelUpLockFragment) fragmentManager
                        .findFragmentByTag(LockActivity$LevelUpLockFragment.class.getName());

        // A missing fragment counts as unhandled, so super.onKeyUp still runs.
        final boolean result =
                (null != lockFragment) ? lockFragment.handleKeyUp(keyCode, event) : false;

        return result ? true : super.onKeyUp(keyCode, event);
    }
}
