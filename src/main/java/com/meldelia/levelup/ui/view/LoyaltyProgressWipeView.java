package com.meldelia.levelup.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.rewards.RewardsProgress;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.rewards.RewardsProgressListener;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * A view that contains the progress of a user in their rewards program. Updating the view is
 * typically driven by calling {@link #bindRewardsProgress(RewardsProgress)}.
 */
public final class LoyaltyProgressWipeView extends LinearLayout
        implements
        RewardsProgressListener {

    /**
     * The animator used to wipe the foreground image in this view.
     */
    private ObjectAnimator mWipeAnimator;

    /**
     * Creates a LoyaltyProgressWipeView manually (by calling the constuctor).
     *
     * @param context the context
     */
    public LoyaltyProgressWipeView(final Context context) {
        super(context);

        inflateLayout(context);
    }

    /**
     * Creates a LoyaltyProgressWipeView from an XML layout.
     *
     * @param context the context
     * @param attrs attributes found in the XML element.
     */
    public LoyaltyProgressWipeView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }

    /**
     * Creates a LoyaltyProgressWipeView from an XML layout.
     *
     * @param context the context
     * @param attrs attributes found in the XML element.
     * @param defStyle default style for this view.
     */
    public LoyaltyProgressWipeView(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflateLayout(context);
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
        final int layout = LayoutIds.levelup_loyalty_progress_wipe_view;

        // The layout is inflated into this view as its children, and all the lookups below find
        // views inside it.
        layoutInflater.inflate(layout, this, true);

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public final void bindRewardsProgress(final RewardsProgress rewardsProgress) {
        // Credit is set before progress. Both read from the same RewardsProgress, and only the
        // progress step starts an animation.
        setAvailableCredit(rewardsProgress.getAvailableCredit());
        setRewardsProgress(rewardsProgress);
    }

    /**
     * Sets the progress that this view should display pertaining to a user's progress towards his
     * next loyalty status.
     *
     * @param rewardsProgress the new rewards progress.
     */
    private void setRewardsProgress(final RewardsProgress rewardsProgress) {
        /*
         * Bind our data to the layout.
         */
        final TextView loyaltyProgressSpendHeader =
                ViewFinder.findView(this, IdRes.loyalty_progress_current_spend);
        final TextView loyaltyProgressEarnHeader =
                ViewFinder.findView(this, IdRes.loyalty_progress_earn);
        final TextView loyaltyProgressSpendFooter =
                ViewFinder.findView(this, IdRes.loyalty_progress_spend_total);

        final String stringFormat = getResources().getString(
                StringResourceIds.rewards_percent_format,
                (int) (rewardsProgress.progressFraction * 100));
        loyaltyProgressSpendHeader.setText(stringFormat);

        loyaltyProgressEarnHeader.setText(getContext().getString(
                StringResourceIds.rewards_progress_earn,
                MonetaryValue.getFormattedMoneyNoDecimal(rewardsProgress.context,
                        rewardsProgress.currencyCode, rewardsProgress.amountToEarn)));
        loyaltyProgressSpendFooter.setText(getContext().getString(
                StringResourceIds.rewards_progress_spend,
                MonetaryValue.getFormattedMoneyNoDecimal(rewardsProgress.context,
                        rewardsProgress.currencyCode, rewardsProgress.spendTotal)));

        final LoyaltyProgressWipeImageView wipeImageView =
                ViewFinder.findView(this, IdRes.loyalty_wipe_image);

        // The animator is built only on the first bind. Later binds reuse it, and each one that
        // starts it aims it at its own progressFraction.
        if (mWipeAnimator == null) {
            mWipeAnimator =
                    ObjectAnimator.ofFloat(wipeImageView, wipeImageView.getPropertyName(),
                            rewardsProgress.progressFraction);
        }

        // A bind while the wipe is still running does not restart it. Otherwise it starts after
        // 500 ms and runs for 800 ms with ease-in-out.
        if (!mWipeAnimator.isRunning()) {
            mWipeAnimator.setFloatValues(rewardsProgress.progressFraction);
            mWipeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mWipeAnimator.setDuration(800);

            mWipeAnimator.setStartDelay(500);
            mWipeAnimator.start();
        }
    }

    /**
     * Given an amount paid the user that can be used for future purchase, update the rewards view
     * with this value.
     *
     * @param availableCredit the amount the user has saved for new purchases as a formatted string.
     */
    private void setAvailableCredit(final String availableCredit) {
        // availableCredit is already formatted and is inserted into the resource string as it is.
        final TextView availableCreditTextView =
                ViewFinder.findView(this, IdRes.loyalty_available_credit);

        availableCreditTextView.setText(getContext().getString(
                StringResourceIds.levelup_rewards_available_credit, availableCredit));
    }
}
