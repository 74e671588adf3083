package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meldelia.levelup.ui.ColorIds;

/**
 * A circular gauge that draws a ring of width mBarWidth. The progress part starts at the bottom
 * and runs clockwise, and the rest is filled with the background color.
 */
public final class LoyaltyProgressGauge extends View {

    private Paint mProgressPaint;

    private Paint mBackgroundPaint;

    private Paint mMaskPaint;

    private Bitmap mMask;

    private int mBarWidth;

    private int mGradientStartColor;

    private int mGradientEndColor;

    private float mProgressDecimal;

    private RectF mSizeBounds;

    private RectF mArcBounds;

    /**
     * Create a new instance.
     *
     * @param context caller's context.
     */
    public LoyaltyProgressGauge(final Context context) {
        super(context);

        initPaints();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Creates the view from XML.
     */
    public LoyaltyProgressGauge(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Creates the view from XML.
     */
    public LoyaltyProgressGauge(final Context context, final AttributeSet attrs,
                                final int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }

    /**
     * Initialize our paints.
     */
    private void initPaints() {
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGradientStartColor = getResources().getColor(ColorIds.rewards_progress_gauge_gradient_start);
        mGradientEndColor = getResources().getColor(ColorIds.rewards_progress_gauge_gradient_end);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(getResources().getColor(
                ColorIds.rewards_progress_gauge_background));

        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With DST_OUT, pixels already in the layer are erased wherever the mask is opaque. The
        // inner disc is punched out of the pie slices, leaving a ring.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Sets the progress of the circle.
     *
     * @param progressDecimal A decimal representing the degree of progress. Should be between 0 and
     *        1.
     */
    public final void setProgressDecimal(final float progressDecimal) {
        mProgressDecimal = progressDecimal;
        invalidate();
    }

    /**
     * @return A decimal representing the degree of progress. Should be between 0 and 1.
     */
    public final float getProgressDecimal() {
        return mProgressDecimal;
    }

    /**
     * Draw the arcs for the given progress. Anything above the progress gets the background color,
     * anything beyond gets the progress color.
     *
     * @param canvas the canvas to draw on.
     * @param progressDecimal a float between zero and one marking the progress decimal.
     */
    private void drawArcs(final Canvas canvas, final float progressDecimal) {
        final float endAngle = progressDecimal * 360;
        // Angles run clockwise from three o'clock, so 90 is the bottom. At 0.25, the progress
        // covers 90 to 180 degrees, and the background starts at 180 and sweeps 270 degrees.
        canvas.drawArc(mArcBounds, 90f + endAngle, 360 - endAngle, true, mBackgroundPaint);

        final float startAngle = 90;
        canvas.drawArc(mArcBounds, startAngle, endAngle, true, mProgressPaint);
    }

    @Override
    protected final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int boundsSize = Math.min(w, h);
        // The ring is one eighth of the smaller side. A 200x300 view gives a 200 px square and a
        // 25 px bar.
        mBarWidth = boundsSize / 8;

        mSizeBounds = new RectF(0, 0, boundsSize, boundsSize);

        // Rebuild the gradient of the bar for the new size.
        final int minSize = Math.min(getWidth(), getHeight());
        // The gradient runs from the start color at the bottom edge up to the end color at the top.
        mProgressPaint.setShader(new LinearGradient(0, minSize, 0, 0, mGradientStartColor,
                mGradientEndColor, Shader.TileMode.MIRROR));

        // We want to clear everything except the arc, so allocate a bitmap which will be used to
        // clear the arc.
        final RectF maskBounds =
                new RectF(mSizeBounds.left + mBarWidth, mSizeBounds.top + mBarWidth,
                        mSizeBounds.right - mBarWidth, mSizeBounds.bottom - mBarWidth);
        // The mask is the same size as the square, with a filled oval inset by the bar width on
        // every side. ALPHA_8 is enough because only coverage matters for DST_OUT.
        final Bitmap output =
                Bitmap.createBitmap((int) mSizeBounds.width(), (int) mSizeBounds
                        .height(), Bitmap.Config.ALPHA_8);
        final Canvas canvas = new Canvas(output);
        canvas.drawOval(maskBounds, new Paint(Paint.ANTI_ALIAS_FLAG));
        mMask = output;

        mArcBounds = new RectF(0, 0, boundsSize, boundsSize);
    }

    // CHECKSTYLE:OFF
    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int computedWidth = Math.max((horizontalPadding + getSuggestedMinimumWidth()),
                MeasureSpec.getSize(widthMeasureSpec));
        final int verticalPadding = getPaddingBottom() + getPaddingTop();
        final int computedHeight =
                Math.max((verticalPadding + getSuggestedMinimumHeight()),
                        MeasureSpec.getSize(heightMeasureSpec));
        // The view is always measured as a square, using the smaller of the two computed sides.
        final int minStatusHeight = Math.min(computedWidth, computedHeight);

        setMeasuredDimension(minStatusHeight, minStatusHeight);
    }

    // CHECKSTYLE:ON

    @Override
    protected final void onDraw(final Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        final RectF rect = mSizeBounds;
        final int imgWidth = (int) rect.width();
        final int imgHeight = (int) rect.height();

        final int minimumDimension = Math.min(getWidth(), getHeight());
        // This centers the square drawing area when the view is not square, for example when the
        // parent forces a larger measured size.
        canvas.translate((getWidth() - minimumDimension) / 2f,
                (getHeight() - minimumDimension) / 2f);

        if (isInEditMode()) {
            final Path sweepPath = new Path();
            sweepPath.addCircle(rect.width() / 2, rect.height() / 2, rect.width() / 2
                    - mBarWidth, Path.Direction.CCW);
            // In the preview, clipping away the inner circle replaces the mask bitmap and
            // off-screen layer.
            canvas.clipPath(sweepPath, Region.Op.DIFFERENCE);

            drawArcs(canvas, getProgressDecimal());
        } else {
            // We want to clear everything except the arc, so start a new layer.
            final int saveCount = canvas.saveLayer(0, 0, imgWidth, imgHeight, null,
                    Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            drawArcs(canvas, getProgressDecimal());
            canvas.drawBitmap(mMask, 0, 0, mMaskPaint);

            // Restoring the layer composites the masked ring back onto the view's canvas.
            canvas.restoreToCount(saveCount);
        }
    }

    public final int getBarWidth() {
        return mBarWidth;
    }
}
