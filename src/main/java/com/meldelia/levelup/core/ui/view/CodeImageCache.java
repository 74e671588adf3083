/*
 * Keeps up to four code bitmaps keyed by the text they encode, so CodeLoader can show a code again
 * without encoding it.
 */
package com.meldelia.levelup.core.ui.view;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps the last code images by their contents.
 */
public final class CodeImageCache {

    /**
     * The images, at most a few.
     */
    private final LruCache<String, Bitmap> images = new LruCache<String, Bitmap>(4);

    /**
     * @param contents the code contents.
     * @return the cached image, or null.
     */
    public Bitmap get(final String contents) {
        return images.get(contents);
    }

    /**
     * @param contents the code contents.
     * @param image the image made for them.
     */
    public void put(final String contents, final Bitmap image) {
        images.put(contents, image);
    }
}
