/*
 * Builds the anonymous GET of a location's image on the v14 API; the method is static, so no
 * instance holds a context or token.
 */
package com.meldelia.levelup.core.net.request.user;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;

import java.util.Locale;

/**
 * Builds the location image request.
 */
public final class UserService {

    private UserService() {
        // Throwing stops even reflective construction from making an instance.
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @param locationId the location's id.
     * @return GET v14/locations/{id}/image (anonymous; the answer is a PNG).
     */
    public static AbstractRequest buildImageRequest(final Context context, final long locationId) {
        // No token source is passed; location 8 gives the path locations/8/image.
        return new LevelUpRequest(context, HttpMethod.GET, "v14", //$NON-NLS-1$
                String.format(Locale.US, "locations/%d/image", locationId), null, null); //$NON-NLS-1$
    }
}
