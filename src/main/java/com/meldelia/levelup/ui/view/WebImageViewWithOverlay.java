/*
 * A FrameLayout that inflates a layout holding a network image view and a title text view. Both
 * are looked up by id on every call.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;

/**
 * A web image with a title laid over it.
 */
public class WebImageViewWithOverlay extends FrameLayout {

    /**
     * @param context the context.
     * @param attrs the XML attributes.
     */
    public WebImageViewWithOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's views as children, so the id
        // lookups below find them.
        inflate(context, LayoutIds.levelup_web_image_view_with_overlay, this);
    }

    /**
     * @return the view showing the image.
     */
    public final NetworkImageView getWebImageView() {
        // Nothing is cached. The cast throws if the layout's view with this id is not a
        // NetworkImageView.
        return (NetworkImageView) findViewById(IdRes.levelup_web_image);
    }

    /**
     * @param title the title laid over the image.
     */
    public final void setOverlayTitle(final String title) {
        ((TextView) findViewById(IdRes.levelup_web_image_overlay_title)).setText(title);
    }
}
