/*
 * Non-instantiable facade that only delegates to ImageLoaders, so both entry points hand out the
 * same shared loader.
 */
package com.meldelia.levelup.ui.image;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;

/**
 * Gives the shared {@link ImageLoader}.
 */
public final class ImageLoaderProvider {

    private ImageLoaderProvider() {
        // Throwing also blocks creation through reflection.
        throw new UnsupportedOperationException();
    }

    /**
     * Same as {@link ImageLoaders#getInstance(Context)}.
     */
    public static ImageLoader getImageLoader(final Context context) {
        return ImageLoaders.getInstance(context);
    }
}
