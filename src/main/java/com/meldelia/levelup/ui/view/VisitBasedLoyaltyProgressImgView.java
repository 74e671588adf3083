package com.meldelia.levelup.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelia.levelup.rewards.RewardsProgress;
import com.meldelia.levelup.rewards.VisitProgress;
import com.meldelia.levelup.ui.ArrayIds;
import com.meldelia.levelup.ui.DrawableIds;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.rewards.VisitProgressListener;

import org.json.JSONArray;

/**
 * View showing a user's progress in a visit-based loyalty program as a level image, the number of
 * remaining visits, the next reward's description and the available credit.
 */
public class VisitBasedLoyaltyProgressImgView extends LinearLayout implements
        VisitProgressListener {
    /**
     * Used for cleanups.
     */
    private Bitmap mCurrentBitmap;

    /**
     * @see #inflateLayout(Context)
     */
    private ImageView mImageView;

    /**
     * The image resources for this view.
     */
    private int[] mLevelDrawableIds;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VisitBasedLoyaltyProgressImgView(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // All constructors inflate the layout, so mImageView and mLevelDrawableIds are set before
        // any bind call.
        inflateLayout(context);
    }

    public VisitBasedLoyaltyProgressImgView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }

    public VisitBasedLoyaltyProgressImgView(final Context context) {
        super(context);

        inflateLayout(context);
    }

    @Override
    public final void bindVisitProgress(final VisitProgress visitProgress) {
        setProgress(visitProgress);
        setRemainingVisitsText(visitProgress);
        setCurrentStepDescription(visitProgress);
    }

    @Override
    public final void bindRewardsProgress(final RewardsProgress rewardsProgress) {
        setAvailableCredit(rewardsProgress.getAvailableCredit());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The decoded bitmap is released when the view leaves the window, so it is not held while
        // detached.
        clearImage();
    }

    /**
     * Inflate the layout.
     *
     * @param context the context.
     */
    private void inflateLayout(final Context context) {
        final LayoutInflater layoutInflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int layout = LayoutIds.levelup_visit_based_loyalty_progress_img_view;

        layoutInflater.inflate(layout, this, true);

        mImageView =
                (ImageView) findViewById(IdRes.levelup_rewards_progress_image);

        // The preview uses a single level drawable, so every fraction maps to index 0.
        if (isInEditMode()) {
            /*
             * We don't have fancy resource layouts for preview mode.
             */

            mLevelDrawableIds =
                    new int[] {
                        DrawableIds
                                .levelup_rewards_progress_image_0
                    };
        } else {
            /*
             * Load the level drawable IDs from the resources.
             */
            final TypedArray levelDrawableTypedArray =
                    getResources()
                            .obtainTypedArray(
                                    ArrayIds.levelup_visit_based_loyalty_progress_level_drawables);
            mLevelDrawableIds = new int[levelDrawableTypedArray.length()];
            for (int i = 0; i < mLevelDrawableIds.length; i++) {
                // Entries that are not resource references fall back to the first progress image.
                mLevelDrawableIds[i] =
                        levelDrawableTypedArray
                                .getResourceId(
                                        i,
                                        DrawableIds.levelup_rewards_progress_image_0);
            }
            // The TypedArray is recycled only after all IDs have been copied into the int array.
            levelDrawableTypedArray.recycle();
        }
    }

    /**
     * Sets the progress of the indicator.
     *
     * @param visitProgress the current visit progress data.
     */
    private void setProgress(final VisitProgress visitProgress) {
        /*
         * Pick an image based on the fraction of how much progress has been made. The proper image
         * will be conveyed by specifying an XML ordering that follows the natural progression of
         * their numbering.
         */
        final int levelIndex = Math.min(mLevelDrawableIds.length - 1,
                (int) (visitProgress.fraction * mLevelDrawableIds.length));

        setImage(mLevelDrawableIds[levelIndex]);
    }

    /**
     * Configures the "remaining steps" text based on the remaining number of visits.
     *
     * @param visitProgress the current visit progress data.
     */
    private void setRemainingVisitsText(final VisitProgress visitProgress) {
        // The count is passed into the format string as an int.
        final int remaining = visitProgress.nextReward.getNumVisitsFromNextReward();
        final TextView visitHeaderTextView =
                (TextView) findViewById(IdRes.levelup_rewards_remaining_steps);

        visitHeaderTextView.setText(getContext().getString(
                StringResourceIds.levelup_rewards_remaining_steps, remaining));
    }

    /**
     * Sets the text of the textview to the description of the step whose visit number is that of
     * the next reward, or of the first step if none matches.
     *
     * @param visitProgress the current visit progress data.
     */
    private void setCurrentStepDescription(final VisitProgress visitProgress) {
        final TextView stepsTextView =
                (TextView) findViewById(IdRes.levelup_rewards_step_description);
        final JSONArray steps = visitProgress.steps;
        final int nextRewardVisitNumber =
                visitProgress.nextReward.getVisitNumberOfNextReward();

        int stepsArrayLength = visitProgress.steps.length();
        int stepIndex = 0;

        for (int i = 0; i < stepsArrayLength; i++) {
            // optInt returns 0 when visit_number is missing, so such a step matches only when the
            // next reward's visit number is 0. The first match wins, and index 0 is used when
            // nothing matches.
            if (visitProgress.getStep(i).optInt("visit_number") == nextRewardVisitNumber) {
                stepIndex = i;
                break;
            }
        }

        final String description =
                steps.optJSONObject(stepIndex)
                        .optString("reward_description");
        stepsTextView.setText(description);
    }

    /**
     * Given an amount paid the user that can be used for future purchase, update the rewards view
     * with this value.
     *
     * @param availableCredit the amount the user has saved for new purchases as a formatted string.
     */
    private void setAvailableCredit(final String availableCredit) {
        final TextView availableCreditTextView =
                (TextView) findViewById(IdRes.levelup_rewards_available_credit);

        availableCreditTextView
                .setText(getContext()
                        .getString(
                                StringResourceIds.levelup_rewards_available_credit,
                                availableCredit));
    }

    /**
     * Remove the current image.
     */
    private void clearImage() {
    /*
     * Be careful not to incur a recycling error
     */
        if (null != mImageView) {
            // The bitmap is detached from the ImageView before it is recycled, so the view never
            // draws a recycled bitmap.
            mImageView.setImageBitmap(null);
        }
        if (null != mCurrentBitmap) {
            mCurrentBitmap.recycle();
        }

        mCurrentBitmap = null;
    }

    /**
     * Cleans up the current image from the view (to avoid a {@link OutOfMemoryError}) and sets the
     * current image to the drawable passed in.
     *
     * @param drawableId the new drawable resource to place in this view.
     */
    private void setImage(final int drawableId) {
        // The old bitmap is cleared first, so at most one decoded level image is held at a time.
        clearImage();

        mCurrentBitmap =
                BitmapFactory.decodeResource(getResources(), drawableId);
        mImageView.setImageBitmap(mCurrentBitmap);
    }
}
