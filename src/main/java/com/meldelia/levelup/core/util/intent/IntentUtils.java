/*
 * Writes an intent and its extras to the debug log, but only when the IntentUtils tag is loggable
 * at DEBUG.
 */
package com.meldelia.levelup.core.util.intent;

import android.content.Intent;
import android.util.Log;

/**
 * Debug logging of intents.
 */
public final class IntentUtils {

    private IntentUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Logs the intent and its extras at debug level.
     *
     * @param intent the intent, may be null.
     */
    public static void inspect(final Intent intent) {
        if (Log.isLoggable(IntentUtils.class.getSimpleName(), Log.DEBUG)) {
            // A null intent logs "null extras null". The check above skips building this string
            // when debug logging is off.
            Log.d(IntentUtils.class.getSimpleName(), String.valueOf(intent) + " extras " //$NON-NLS-1$
                    + (null == intent ? null : intent.getExtras()));
        }
    }
}
