/*
 * A RectShape that draws a filled pie wedge within its bounds. Callers set startAngle and
 * sweepAngle directly, then redraw.
 */
package com.meldelia.levelup.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.RectShape;

/**
 * A pie wedge filling its size, from {@link #startAngle} over {@link #sweepAngle} degrees.
 */
public final class ArcDrawable extends RectShape {

    /**
     * Where the wedge starts, in degrees clockwise from 3 o'clock.
     */
    public float startAngle;

    /**
     * How far the wedge runs, in degrees.
     */
    public float sweepAngle;

    @Override
    public void draw(final Canvas canvas, final Paint paint) {
        // useCenter true joins the arc's ends to the center, which makes a wedge instead of an
        // open arc. rect() gives the bounds set by resize.
        canvas.drawArc(rect(), startAngle, sweepAngle, true, paint);
    }
}
