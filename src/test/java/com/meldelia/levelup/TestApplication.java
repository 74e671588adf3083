/*
 * Gives every Robolectric test an application that creates and attaches the content provider
 * during its own startup, ahead of any test code.
 */
package com.meldelia.levelup;

import android.app.Application;

import com.meldelia.levelup.core.storage.provider.LevelUpProvider;

import org.robolectric.Robolectric;

/**
 * The tests' application: it sets up the app's provider as it starts, as Android does. Robolectric
 * would make it on first use, and a load left running by the test before could then make it for
 * that test's application, whose cache holds that test's data.
 */
public final class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(LevelUpProvider.class);
    }
}
