/*
 * Shows the menu as a web page in a loading web view fragment placed in the content container,
 * added only on first creation.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.WebViewLoadingFragment;

public final class MenuActivity extends AbstractLevelUpActivity {

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_menu);
        setTitle(StringResourceIds.levelup_title_menu);

        if (savedInstanceState == null) {

            // Both arguments are read from string resources when the activity is created: the menu
            // URL to load and an internal prefix value.
            final WebViewLoadingFragment fragment =
                    WebViewLoadingFragment.newInstance(
                            getString(StringResourceIds.levelup_url_menu),
                            getString(StringResourceIds.levelup_url_menu_internal_prefix));

            // The fragment is tagged with its runtime class name, the same pattern the other
            // activities use when they look fragments up.
            getSupportFragmentManager().beginTransaction() //
                    .add(IdRes.levelup_activity_content, fragment, //
                            fragment.getClass().getName()).commit();
        }
    }
}
