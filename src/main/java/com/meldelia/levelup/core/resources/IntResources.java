/*
 * Copies the location list's merchant id integer resource id from R into a constant that the core
 * code refers to.
 */
package com.meldelia.levelup.core.resources;

import com.meldelia.levelup.R;

/** Integer resource ids used by the core. Taken from the generated R. */
public final class IntResources {
    public static final int levelup_locations_list_merchant_id = R.integer.levelup_locations_list_merchant_id;

    private IntResources() {
        // Constants only.
    }
}
