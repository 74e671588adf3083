/*
 * Holds a single build-time switch as a constant static final boolean. Java inlines such a
 * constant into the classes that read it, so changing it means recompiling them.
 */
package com.meldelia.levelup.core.util;

/**
 * Build-time feature switches.
 */
public final class FeatureFlags {

    /**
     * Off: the code screen stays secure and crash reports carry the user's identity.
     */
    public static final boolean ENABLED = false;

    private FeatureFlags() {
        throw new UnsupportedOperationException();
    }
}
