/*
 * Hosts the add-card flow under the security check added by its superclass. It sets the layout and
 * title and, on first creation only, places the card-entry form into the content container.
 * Lock-state changes are ignored, so this screen does not change when the app locks.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;

/**
 * Add a new credit card.
 */
public class AddCreditCardActivity extends AbstractSecureLevelUpActivity {

    @Override
    protected final void setAppLocked(final boolean appLocked) {
        // do nothing
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.levelup_activity_add_credit_card);
        setTitle(StringResourceIds.levelup_title_link_card);

        // After recreation the fragment manager restores the form itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            final AddCreditCardActivity$CreditCardAddFragmentImpl creditCardAddFragment =
                    new AddCreditCardActivity$CreditCardAddFragmentImpl();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(IdRes.levelup_activity_content, creditCardAddFragment,
                            AddCreditCardActivity$CreditCardAddFragmentImpl.class.getName())
                    .commit();
        }
    }
}
