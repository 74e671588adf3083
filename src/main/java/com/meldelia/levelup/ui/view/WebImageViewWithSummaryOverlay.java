/*
 * Adds loadImage, which hands a URL and a Volley ImageLoader to the inner NetworkImageView.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;

/**
 * A {@link WebImageViewWithOverlay} that loads its image itself.
 */
public final class WebImageViewWithSummaryOverlay extends WebImageViewWithOverlay {

    /**
     * @param context the context.
     * @param attrs the XML attributes.
     */
    public WebImageViewWithSummaryOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param url the image's URL.
     * @param imageLoader loads the image.
     */
    public void loadImage(final String url, final ImageLoader imageLoader) {
        // NetworkImageView then fetches the image through the loader and shows it itself.
        getWebImageView().setImageUrl(url, imageLoader);
    }
}
