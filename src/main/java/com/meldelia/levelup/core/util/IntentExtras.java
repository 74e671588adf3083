/*
 * Holds intent extra keys built from this class's full name, so EXTRA_PERMISSIONS_REQUEST is
 * prefixed with com.meldelia.levelup.core.util.IntentExtras and stays apart from other keys.
 */
package com.meldelia.levelup.core.util;

/**
 * Intent extra keys shared between screens.
 */
public final class IntentExtras {

    /**
     * Key of a Parcelable {@code PermissionsRequest} extra.
     */
    public static final String EXTRA_PERMISSIONS_REQUEST =
            IntentExtras.class.getName() + ".extra.PARCELABLE_PERMISSIONS_REQUEST"; //$NON-NLS-1$

    private IntentExtras() {
        throw new UnsupportedOperationException();
    }
}
