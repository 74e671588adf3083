package com.meldelia.levelup.core.util;

/**
 * Units distances are shown in.
 */
public enum DistanceUnit {
    /**
     * Statute miles.
     */
    MILE
}
