/*
 * Copies the preseed cache and content provider authority string resource ids from R into
 * constants that the core code refers to.
 */
package com.meldelia.levelup.core.resources;

import com.meldelia.levelup.R;

/** String resource ids used by the core. Taken from the generated R. */
public final class StringResources {
    public static final int levelup_cache_preseed = R.string.levelup_cache_preseed;
    public static final int levelup_content_provider_authority = R.string.levelup_content_provider_authority;

    private StringResources() {
        // Constants only.
    }
}
