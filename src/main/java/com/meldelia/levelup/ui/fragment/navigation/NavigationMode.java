package com.meldelia.levelup.ui.fragment.navigation;

/**
 * A way of showing the navigation of a {@link NavigationFragment}.
 */
interface NavigationMode {

    /**
     * Sets the navigation up once the host activity is created.
     */
    void setUp();

    /**
     * Called when the fragment resumes.
     */
    void onResume();

    /**
     * Called when the fragment pauses.
     */
    void onPause();
}
