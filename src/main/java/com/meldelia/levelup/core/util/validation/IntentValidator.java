/*
 * Rejects a null intent with IllegalArgumentException. Any non-null intent passes, whatever its
 * action, data or extras, so the check says nothing about their content.
 */
package com.meldelia.levelup.core.util.validation;

import android.content.Intent;

/**
 * Checks of the intents services are started with.
 */
public final class IntentValidator {

    private IntentValidator() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param intent the intent.
     * @throws IllegalArgumentException if {@code intent} is null.
     */
    public static void validate(final Intent intent) {
        if (null == intent) {
            throw new IllegalArgumentException("Invalid intent: " + intent); //$NON-NLS-1$
        }
    }
}
