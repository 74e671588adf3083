/*
 * Static access point that returns the image loader from ImageLoaders.getInstance for a context.
 */
package com.meldelia.levelup.ui.data;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.meldelia.levelup.ui.image.ImageLoaders;

/**
 * Gives the shared network {@link ImageLoader}.
 */
public final class NetworkProvider {

    /**
     * Throwing even from the private constructor stops instances from being made through
     * reflection.
     */
    private NetworkProvider() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same as {@link ImageLoaders#getInstance(Context)}.
     */
    public static ImageLoader get(final Context context) {
        return ImageLoaders.getInstance(context);
    }
}
