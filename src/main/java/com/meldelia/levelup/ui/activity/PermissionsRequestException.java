/*
 * Checked exception whose message is formatted from a pattern and its arguments.
 */
package com.meldelia.levelup.ui.activity;

import java.util.Locale;

/**
 * A permissions request that can't be shown.
 */
final class PermissionsRequestException extends Exception {

    /**
     * Serial version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param format the message format.
     * @param args its arguments.
     */
    PermissionsRequestException(final String format, final Object... args) {
        // Locale.US keeps the message the same whatever the device locale is.
        super(String.format(Locale.US, format, args));
    }
}
