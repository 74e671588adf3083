/*
 * Click listener bound to one login fragment: a button1 click goes to the fragment's static
 * submitLogin, and any other view starts the forgot-password activity.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.view.View;

import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * Buttons of the login form: {@code button1} logs in, {@code button2} opens the forgot-password
 * screen.
 */
final class LoginClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    private final AbstractLoginFragment fragment;

    /**
     * @param fragment the fragment.
     */
    LoginClickListener(final AbstractLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Every id other than button1 counts as the forgot-password button, so attaching this
        // listener to a third view would open that screen too.
        if (android.R.id.button1 == view.getId()) {
            AbstractLoginFragment.submitLogin(fragment);
        } else {
            fragment.startActivity(IntentFactory.createIntent(fragment.getActivity(),
                    StringResourceIds.levelup_activity_forgot_password));
        }
    }
}
