package com.meldelia.levelup.app.base.activity;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The base of every activity of the app: a {@link SherlockFragmentActivity}, so that support
 * fragments, loaders and the Sherlock action bar are available.
 */
public abstract class AbstractBaseActivity extends SherlockFragmentActivity {
}
