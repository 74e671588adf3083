/*
 * Shows the logout layout and, on first creation only, adds a view-less logout fragment tagged
 * with its class name. After recreation the fragment manager restores the existing fragment, so a
 * second one is never added.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.app.base.activity.AbstractBaseActivity;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.fragment.LogOutFragment;

/**
 * Runs a logout operation through a {@link LogOutFragment}.
 */
public final class LogoutActivity extends AbstractBaseActivity {

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_logout);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction() //
                    .add(LogOutFragment.newInstance(), LogOutFragment.class.getName()).commit();
        }
    }
}
