/*
 * Shows the code for a piece of text. setQrCodeContents clears the view, tells the listener the
 * code is hidden and asks the CodeLoader for the image. The image comes back through onCodeLoaded,
 * either at once or later on the main thread. Only the latest contents are shown, and the listener
 * hears of each hide and each show.
 */
package com.meldelia.levelup.core.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meldelia.levelup.ui.StringResourceIds;

/**
 * Shows a QR code, scaled up without smoothing, made from its contents by a {@link CodeLoader}.
 */
public final class LevelUpCodeView extends ImageView {

    /**
     * The contents asked for last, or null.
     */
    private String contents;

    /**
     * Told when the code appears or goes, or null.
     */
    private OnCodeLoadListener listener;

    /**
     * @param context the context.
     * @param attrs the layout attributes.
     */
    public LevelUpCodeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER scales the image to the view while keeping its aspect ratio.
        setScaleType(ScaleType.FIT_CENTER);
        setContentDescription(context.getString(StringResourceIds.levelup_code_content_description));
    }

    /**
     * @param listener the listener, or null to detach it.
     */
    public void setOnCodeLoadListener(final OnCodeLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the code of {@code contents}; the old code goes until the new one has loaded.
     *
     * @param contents the code contents.
     * @param loader makes the image.
     */
    public void setQrCodeContents(final String contents, final CodeLoader loader) {
        // Asking again for the contents already shown does nothing, not even a visibility change.
        // Null contents throw NullPointerException here.
        if (contents.equals(this.contents)) {
            return;
        }
        this.contents = contents;
        // Clearing comes before load because on a cache hit load shows the new image
        // synchronously, and clearing afterwards would wipe it.
        setImageDrawable(null);
        notifyVisibility(false);
        loader.load(contents, this);
    }

    /**
     * Shows a loaded image if it is still the one asked for.
     *
     * @param loadedContents the contents of the image.
     * @param image the image.
     */
    void onCodeLoaded(final String loadedContents, final Bitmap image) {
        // Drops stale results: if A is asked for and then B, an image of A that arrives later is
        // ignored.
        if (loadedContents.equals(contents)) {
            final BitmapDrawable drawable = new BitmapDrawable(getResources(), image);
            // The image has one pixel per module, so scaling without filtering keeps module edges
            // sharp instead of blurring them.
            drawable.setFilterBitmap(false);
            setImageDrawable(drawable);
            notifyVisibility(true);
        }
    }

    /**
     * @param visible whether the code is shown now.
     */
    private void notifyVisibility(final boolean visible) {
        // Only a listener that also implements OnVisibilityChangedListener is called; null or a
        // plain OnCodeLoadListener is skipped.
        if (listener instanceof OnVisibilityChangedListener) {
            ((OnVisibilityChangedListener) listener).onVisibilityChanged(visible);
        }
    }
}
