package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

/**
 * Conveniently adds security functionality to an Activity.
 * 
 * <p>
 * {@link #onUserInteraction()} reports user activity to the idle timeout.
 * 
 * <p>
 * Subclasses must implement {@link #setAppLocked(boolean)}.
 */
public abstract class AbstractSecureLevelUpActivity extends AbstractLevelUpActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The security fragment is added only on first creation. After recreation the fragment
        // manager restores it under the same tag, so adding it again would create a second copy.
        if (null == savedInstanceState) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(AbstractSecureLevelUpActivity$SecurityCheckFragment
                            .newInstance(getApplicationContext()),
                            AbstractSecureLevelUpActivity$SecurityCheckFragment.class.getName())
                    .commit();
        }
    }

    /**
     * Update the UI with the app's current lock state.
     * 
     * @param appLocked true, if the app should be locked.
     */
    protected abstract void setAppLocked(boolean appLocked);

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // This looks the fragment up by the class-name tag used in onCreate, and relies on it
        // being present whenever user interaction is reported.
        final AbstractSecureLevelUpActivity$SecurityCheckFragment fragment =
                (AbstractSecureLevelUpActivity$SecurityCheckFragment) getSupportFragmentManager()
                        .findFragmentByTag(
                                AbstractSecureLevelUpActivity$SecurityCheckFragment.class
                                        .getName());

        fragment.onUserActivity();
    }
}
