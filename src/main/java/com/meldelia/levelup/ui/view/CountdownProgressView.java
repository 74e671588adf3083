package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.meldelia.levelup.ui.AttrIds;
import com.meldelia.levelup.ui.StyleableIds;

/**
 * A {@link android.widget.TextView} that presents a countdown value, drawn over a progress arc
 * around the digit.
 */
public final class CountdownProgressView extends TextView {
    /**
     * Paint used to paint the countdown arc.
     */
    private final Paint mArcPaint;

    /**
     * The current angle to be drawn for the progress indicator on the countdown, in degrees.
     */
    private int mAngle;

    /**
     * Drawable containing the countdown arc.
     */
    private final ArcDrawable mArcDrawable = new ArcDrawable();

    /**
     * Rect to re-use in {@link #onDraw(android.graphics.Canvas)}.
     *
     * @see #onDraw(android.graphics.Canvas)
     */
    private final Rect mDrawingRect = new Rect();

    /**
     * Rect to re-use in {@link #onDraw(android.graphics.Canvas)}.
     *
     * @see #onDraw(android.graphics.Canvas)
     */
    private final Rect mPlacementRect = new Rect();

    /**
     * The size of the countdown arc, in pixels.
     */
    private int mSizeInPx;

    /**
     * Optional {@link CountdownCallback} for countdown events.
     */
    public CountdownCallback listener;

    /**
     * Creates a {@link CountdownProgressView} manually (by calling the constuctor).
     *
     * @param context the context
     */
    public CountdownProgressView(final Context context) {
        super(context);

        // The paint must exist before init runs, because init sets its style and color. Each
        // constructor creates it separately because the field is final.
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, null, 0);
    }

    /**
     * Creates a {@link CountdownProgressView} from an XML layout.
     *
     * @param context the context
     * @param attrs attributes found in the XML element.
     */
    public CountdownProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default style attribute lets a theme supply the arc color and size when the XML does
        // not set them.
        init(context, attrs, AttrIds.levelup_countdown_progress_view_style);
    }

    /**
     * Creates a {@link CountdownProgressView} from an XML layout.
     *
     * @param context the context
     * @param attrs attributes found in the XML element.
     * @param defStyle default style for this view.
     */
    public CountdownProgressView(final Context context, final AttributeSet attrs,
                                 final int defStyle) {
        super(context, attrs, defStyle);

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs, defStyle);
    }

    /**
     * Initializes this view.
     *
     * @param context the context
     * @param attrs attributes found in the XML element.
     * @param defStyle default style for this view.
     */
    private void init(final Context context, final AttributeSet attrs,
                      final int defStyle) {
        mArcPaint.setStyle(Paint.Style.FILL);

        if (isInEditMode()) {
            /*
             * If the view is being previewed in a layout render, show a generic arc to display
             * properly.
             */
            mArcPaint.setColor(Color.argb(127, 127, 127, 127));
            // The preview shows a fixed 64 px arc at 225 degrees with the digit 5, so layout
            // editors render something without styled attributes.
            mSizeInPx = 64;
            mArcDrawable.resize(mSizeInPx, mSizeInPx);
            setAngle(225);
            setCountdownValue(5);
        } else {
            // Load attributes
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CountdownProgressView,
                    defStyle, 0);

            try {
                // The arc color defaults to gray and the arc size to 64 px.
                mArcPaint.setColor(a.getColor(
                        StyleableIds.CountdownProgressView_levelup_countdown_arc_color, Color.GRAY));

                mSizeInPx = a.getDimensionPixelSize(
                        StyleableIds.CountdownProgressView_levelup_countdown_arc_size, 64);

                mArcDrawable.resize(mSizeInPx, mSizeInPx);
            } finally {
                // The TypedArray is recycled in finally, so it is released even if reading an
                // attribute throws.
                a.recycle();
            }
        }

    /*
     * Center the countdown text in the center of the arc.
     */
        setGravity(Gravity.CENTER);
    }

    /**
     * Set the angle of progress for the countdown.
     *
     * @param angle angle in degrees.
     */
    public final void setAngle(final int angle) {
        mAngle = angle;
        invalidate();
    }

    /**
     * Sets the countdown value that is displayed in the text view.
     *
     * @param countdownValue the value to display.
     */
    public final void setCountdownValue(final int countdownValue) {
        final CharSequence newText = String.valueOf(countdownValue);
        setText(newText);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
    /*
     * Turn the animation degrees into an arc. This dance with modulo is to ensure that the arc
     * draws in the right direction as you increase progress.
     */
        final float offsetAngle = mAngle % 360;
        // The first lap (0 to 359) grows the arc clockwise from the top. The second lap shrinks it
        // from the top while its start moves clockwise. For example, mAngle 450 gives offset 90,
        // start 0 and sweep 270. Exactly 720 gives offset 0, so sweep is 360.
        if (mAngle >= 360) {
            mArcDrawable.startAngle = (270 + offsetAngle) % 360;
            mArcDrawable.sweepAngle = 360 - offsetAngle;
        } else {
            mArcDrawable.startAngle = 270;
            mArcDrawable.sweepAngle = offsetAngle;
        }

        getDrawingRect(mDrawingRect);
        // This centers a square of mSizeInPx on the view, and the translate below lets the arc
        // draw from the origin of that square.
        Gravity.apply(Gravity.CENTER, mSizeInPx, mSizeInPx, mDrawingRect, mPlacementRect);

        canvas.save();
        canvas.translate(mPlacementRect.left, mPlacementRect.top);
        mArcDrawable.draw(canvas, mArcPaint);
        // The canvas is restored before super.onDraw, so the text is drawn untranslated and on top
        // of the arc.
        canvas.restore();

        super.onDraw(canvas);
    }
}
