/*
 * Builds paths to files in a named sub-directory of the app's cache directory without creating
 * anything on disk.
 */
package com.meldelia.levelup.core.storage;

import android.content.Context;

import java.io.File;

/**
 * Locates files in the app's cache directory.
 */
public final class CacheFiles {

    private CacheFiles() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param context the context.
     * @param name the file name.
     * @param directoryResId string resource naming the sub-directory of the cache directory.
     * @return the file (which may not exist), or null when there is no cache directory.
     */
    public static File getFile(final Context context, final String name,
            final int directoryResId) {
        final File cacheDir = context.getCacheDir();

        // With no cache directory there is no path to build, so null is returned.
        if (null == cacheDir) {
            return null;
        }

        // For a cache directory /c, a directory resource of "img" and the name "a.png", the result
        // is /c/img/a.png.
        return new File(new File(cacheDir, context.getString(directoryResId)), name);
    }
}
