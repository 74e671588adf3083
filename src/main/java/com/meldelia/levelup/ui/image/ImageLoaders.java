/*
 * Lazily builds one process-wide Volley ImageLoader on the first request and returns that loader
 * on every later call. The synchronized getter stops concurrent first calls from building two.
 * Requests use the Application's queue when it exposes one and a new queue otherwise. Decoded
 * bitmaps are kept in an in-memory LRU cache keyed by URL.
 */
package com.meldelia.levelup.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.meldelia.levelup.ui.app.RequestQueueHolder;

/**
 * The app's shared Volley {@link ImageLoader}, on the Application's queue when it is a
 * {@link RequestQueueHolder}.
 */
public final class ImageLoaders {

    /**
     * The shared loader.
     */
    private static ImageLoader sInstance;

    private ImageLoaders() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @return the shared image loader.
     */
    public static synchronized ImageLoader getInstance(final Context context) {
        if (null == sInstance) {
            // Only the application context is used, so the static loader and its queue hold no
            // activity.
            final Context appContext = context.getApplicationContext();
            final RequestQueue queue = appContext instanceof RequestQueueHolder
                    ? ((RequestQueueHolder) appContext).getRequestQueue()
                    : Volley.newRequestQueue(appContext);
            // With no sizeOf override, LruCache counts entries, so this keeps at most 20 bitmaps
            // whatever their byte size.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
            sInstance = new ImageLoader(queue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(final String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(final String url, final Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return sInstance;
    }
}
