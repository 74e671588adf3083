package com.meldelia.levelup.ui.fragment;

/**
 * A fragment that hides what it shows while the app is locked.
 */
public interface LockableFragment {

    /**
     * @param locked true while the app is locked.
     */
    void setLocked(boolean locked);
}
