/*
 * Copies the preseed-database boolean resource id from R into a constant that the core code refers
 * to.
 */
package com.meldelia.levelup.core.resources;

import com.meldelia.levelup.R;

/** Boolean resource ids used by the core. Taken from the generated R. */
public final class BoolResources {
    public static final int levelup_should_preseed_database = R.bool.levelup_should_preseed_database;

    private BoolResources() {
        // Constants only.
    }
}
