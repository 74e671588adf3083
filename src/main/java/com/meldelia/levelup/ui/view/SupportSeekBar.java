package com.meldelia.levelup.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.meldelia.levelup.core.util.BuildVersion;

/**
 * SeekBar replacement that keeps track of its thumb drawable and offsets touch events by half the
 * width of one step.
 */
public final class SupportSeekBar extends SeekBar {
    /**
     * Since this is called in the parent class constructor, it's necessary for another function to
     * be used to retrieve the thumb.
     */
    private Drawable mThumbDrawable;

    /**
     * @see SeekBar#SeekBar(Context, AttributeSet, int)
     */
    public SupportSeekBar(final Context context, final AttributeSet attrs,
                          final int defaultStyle) {
        // The parent constructor can call setThumb before this class's field setup runs.
        // mThumbDrawable therefore has no initializer: an explicit "= null" would wipe the thumb
        // recorded during super().
        super(context, attrs, defaultStyle);

    /*
     * NOTE: No initialization is allowed in this constructor because setting of the thumb
     * drawable will happen before this constructor is complete.
     */
    }

    /**
     * @see SeekBar#SeekBar(Context, AttributeSet)
     */
    public SupportSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    /*
     * NOTE: No initialization is allowed in this constructor because setting of the thumb
     * drawable will happen before this constructor is complete.
     */
    }

    /**
     * @see SeekBar#SeekBar(Context)
     */
    public SupportSeekBar(final Context context) {
        super(context);

    /*
     * NOTE: No initialization is allowed in this constructor because setting of the thumb
     * drawable will happen before this constructor is complete.
     */
    }

    @Override
    public final void setThumb(final Drawable thumb) {
        super.setThumb(thumb);
        mThumbDrawable = thumb;
    }

    @Override
    @SuppressLint("NewApi")
    public final Drawable getThumb() {
        final Drawable thumbDrawable;

        // Where the platform offers its own getThumb, it is used. Otherwise the drawable recorded
        // in setThumb is returned.
        if (BuildVersion.supportsNativeThumb()) {
            thumbDrawable = super.getThumb();
        } else {
            thumbDrawable = mThumbDrawable;
        }

        return thumbDrawable;
    }

    /**
     * @return the width of the SeekBar without its horizontal padding.
     */
    public final int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // This guard avoids dividing by a zero max.
        if (getMax() > 0) {
            // offset the touch event by half the width of one step
            event.setLocation(
                    Math.round((getAvailableWidth() / (float) getMax()) / 2f) + event.getX(),
                    event.getY());
        }

        return super.onTouchEvent(event);
    }
}
