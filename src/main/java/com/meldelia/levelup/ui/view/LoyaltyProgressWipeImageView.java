/*
 * An ImageView whose onDraw clips the canvas to a left part of its width, so the image is revealed
 * from left to right. setWipeFraction stores the fraction and invalidates the view.
 * getWipeFraction is its getter, and together they form the property pair named by
 * getPropertyName, which an animator finds by reflection.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that is revealed from the left in proportion to its wipe fraction (0 to 1), which an
 * animator drives through the property {@link #getPropertyName()}.
 */
public final class LoyaltyProgressWipeImageView extends ImageView {

    /**
     * The shown part of the image, from 0 to 1.
     */
    private float mWipeFraction;

    /**
     * Creates the view from XML.
     *
     * @param context the context.
     * @param attrs the XML attributes.
     */
    public LoyaltyProgressWipeImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the name of the float property an animator sets to wipe the image.
     */
    public String getPropertyName() {
        return "wipeFraction"; //$NON-NLS-1$
    }

    /**
     * @param wipeFraction the shown part of the image, from 0 to 1.
     */
    public void setWipeFraction(final float wipeFraction) {
        mWipeFraction = wipeFraction;
        // invalidate schedules a redraw, so each animation step shows on screen.
        invalidate();
    }

    /**
     * @return the shown part of the image, from 0 to 1.
     */
    public float getWipeFraction() {
        return mWipeFraction;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The right edge of the clip is width times fraction; for example, 200 px at 0.25 shows 50
        // px. The field starts at 0, so nothing shows until a fraction is set.
        canvas.clipRect(0, 0, getWidth() * mWipeFraction, getHeight());
        super.onDraw(canvas);
    }
}
