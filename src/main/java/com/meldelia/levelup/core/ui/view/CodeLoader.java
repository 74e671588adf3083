/*
 * Turns code contents into a bitmap for a LevelUpCodeView. A cache hit is handed over at once.
 * Otherwise the CodeSource encodes on a background thread, and the result is posted to the main
 * thread, cached and passed to the view's onCodeLoaded. The view itself drops results for contents
 * it no longer wants.
 */
package com.meldelia.levelup.core.ui.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Makes code images off the main thread through a {@link CodeSource}, keeps them in a
 * {@link CodeImageCache} and hands them to the {@link LevelUpCodeView} that asked.
 */
public final class CodeLoader {

    /**
     * Runs the encoding, one code at a time.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Makes the images.
     */
    private final CodeSource source;

    /**
     * Keeps the images.
     */
    private final CodeImageCache cache;

    /**
     * Delivers results on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param source makes the images.
     * @param cache keeps the images.
     */
    public CodeLoader(final CodeSource source, final CodeImageCache cache) {
        this.source = source;
        this.cache = cache;
    }

    /**
     * Loads the image of {@code contents} into {@code view}, at once when it is cached.
     *
     * @param contents the code contents.
     * @param view the view that shows them.
     */
    void load(final String contents, final LevelUpCodeView view) {
        final Bitmap cached = cache.get(contents);
        // On a hit the view is called before load returns, which is still inside its
        // setQrCodeContents.
        if (null != cached) {
            view.onCodeLoaded(contents, cached);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap image = source.getCodeImage(contents);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null image means the contents couldn't be encoded. Nothing is cached
                        // and the view is never told, so it stays blank.
                        if (null != image) {
                            cache.put(contents, image);
                            view.onCodeLoaded(contents, image);
                        }
                    }
                });
            }
        });
    }
}
