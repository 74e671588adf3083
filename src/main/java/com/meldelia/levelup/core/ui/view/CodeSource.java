package com.meldelia.levelup.core.ui.view;

import android.graphics.Bitmap;

/**
 * Makes the image of a code from its contents for {@link CodeLoader}.
 */
public interface CodeSource {

    /**
     * Makes the code image. Called off the main thread.
     *
     * @param contents the text the code carries.
     * @return the image, one pixel a module, or null if the contents can't be encoded.
     */
    Bitmap getCodeImage(String contents);
}
