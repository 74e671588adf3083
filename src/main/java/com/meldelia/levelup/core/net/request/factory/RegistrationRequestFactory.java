/*
 * Holds a context for registration lookups and a null token source; it builds no requests itself.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

/**
 * Context of registration lookups (anonymous).
 */
public final class RegistrationRequestFactory extends AbstractRequestFactory {

    /**
     * @param context the context.
     */
    public RegistrationRequestFactory(final Context context) {
        super(context, null);
    }
}
