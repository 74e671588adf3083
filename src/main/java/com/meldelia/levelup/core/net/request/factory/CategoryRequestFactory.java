/*
 * Holds a context for category requests and a null token source; it builds no requests itself.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

/**
 * Context of category requests (anonymous).
 */
public final class CategoryRequestFactory extends AbstractRequestFactory {

    /**
     * @param context the context.
     */
    public CategoryRequestFactory(final Context context) {
        super(context, null);
    }
}
