/*
 * Guards method arguments, throwing at once with the argument's name in the message.
 */
package com.meldelia.levelup.core.util;

import android.text.TextUtils;

/**
 * Argument checks that fail fast, naming the argument.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param object the argument.
     * @param name its name, for the message.
     * @throws NullPointerException if {@code object} is null.
     */
    public static void checkNotNull(final Object object, final String name) {
        if (null == object) {
            // For example, checkNotNull(null, "uri") throws with the message "uri must not be
            // null".
            throw new NullPointerException(name + " must not be null"); //$NON-NLS-1$
        }
    }

    /**
     * @param text the argument.
     * @param name its name, for the message.
     * @throws IllegalArgumentException if {@code text} is null or empty.
     */
    public static void checkNotEmpty(final CharSequence text, final String name) {
        // TextUtils.isEmpty is true for null or zero length, so both throw here, while a single
        // space passes.
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException(name + " must not be empty"); //$NON-NLS-1$
        }
    }
}
