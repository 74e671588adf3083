package com.meldelia.levelup.ui.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Utility functions for pulling out text from resources.
 */
public final class ResourceText {

    /**
     * Returns the text of the first resource in {@code idArray} whose text is not empty.
     * 
     * @param context the Context.
     * @param idArray the resource IDs to try, in order.
     * @param defaultText the text to return in case no resource has non-empty text.
     * @return the text of the first non-empty resource, or {@code defaultText}.
     */
    public static <T extends CharSequence> T firstNonEmptyText(final Context context,
            final int[] idArray, final T defaultText) {
        // An empty idArray returns defaultText unchanged. IDs are read in array order and reading
        // stops at the first non-empty text.
        T currentText = defaultText;
        for (final int id : idArray) {
            final CharSequence text = context.getResources().getText(id);
            if (!TextUtils.isEmpty(text)) {
                // This cast is unchecked. The object handed back is whatever getText returned, not
                // necessarily the caller's T.
                currentText = (T) text;
                break;
            }
        }

        return currentText;
    }
}
