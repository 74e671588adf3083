/*
 * Shows how far a user is through a tiered rewards program. Each constructor inflates one fixed
 * layout into this view, so the child views exist before any bind. Each call to
 * bindRewardsProgress then fills those views from a RewardsProgress. The level index comes from
 * RewardsProgress.getLevelIndex over currentSpend and levelThresholds, and it selects entries from
 * resource string arrays. Apart from its inflated children, the view keeps no state, so every bind
 * rewrites all of its text.
 */
package com.meldelia.levelup.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.rewards.RewardsProgress;
import com.meldelia.levelup.ui.ArrayIds;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.rewards.RewardsProgressListener;

/**
 * A view that contains the progress of a user in their rewards program. Updating the view is
 * typically driven by calling {@link #bindRewardsProgress(RewardsProgress)}.
 */
public final class RewardsProgressView extends LinearLayout implements RewardsProgressListener {
    /**
     * @see #RewardsProgressView(Context, AttributeSet)
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RewardsProgressView(final Context context, final AttributeSet attrs,
                               final int defStyle) {
        super(context, attrs, defStyle);

        // Inflation must follow the super call, because it adds children to this already-built
        // layout.
        inflateLayout(context);
    }

    /**
     * @see #RewardsProgressView(Context, AttributeSet, int)
     */
    public RewardsProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }

    /**
     * @see #RewardsProgressView(Context, AttributeSet, int)
     */
    public RewardsProgressView(final Context context) {
        super(context);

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
        final int layout = LayoutIds.levelup_rewards_progress_view;

        // Passing this as the root with attach set to true puts the layout's views inside this
        // LinearLayout, which is why findViewById below can locate them.
        layoutInflater.inflate(layout, this, true);

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public final void bindRewardsProgress(final RewardsProgress rewardsProgress) {
        // Every bind recomputes everything from the given data, so a repeated call with the same
        // progress leaves the screen unchanged.
        setRewardsLevelProgress(rewardsProgress);
    }

    /**
     * Sets the rewards data to be bound to the view. Binding involves settings strings
     * corresponding to the status of this program.
     *
     * @param loyaltyData current rewards data.
     */
    private void setRewardsLevelProgress(final RewardsProgress loyaltyData) {
        final TextView nextLevelTextView = (TextView) findViewById(IdRes.rewards_next_level_text);
        final TextView currentStatusHeaderView =
                (TextView) findViewById(IdRes.rewards_current_status_header);

        /*
         * Get the current status.
         */
        final Context context = loyaltyData.context;
        // The same index picks the header title here and, in the lower branch, the next level. The
        // titles array must therefore have an entry for every index getLevelIndex can return.
        final int statusId =
                RewardsProgress.getLevelIndex(loyaltyData.currentSpend,
                        loyaltyData.levelThresholds);

        final String[] statusTitles = context.getResources().getStringArray(ArrayIds.rewards_current_status_titles);
        final String currentStatusTitle = statusTitles[statusId];

        currentStatusHeaderView.setText(currentStatusTitle);

        final TextView rewardsInfoTitleLevel1Text =
                (TextView) findViewById(IdRes.rewards_info_title_level_1_text);
        final TextView rewardsInfoSubtitleLevel1Text =
                (TextView) findViewById(IdRes.rewards_info_subtitle_level_1_text);
        final TextView rewardsInfoDescriptionLevel1Text =
                (TextView) findViewById(IdRes.rewards_info_description_level_1_text);
        final TextView rewardsInfoTitleLevel2Text =
                (TextView) findViewById(IdRes.rewards_info_title_level_2_text);
        final TextView rewardsInfoSubtitleLevel2Text =
                (TextView) findViewById(IdRes.rewards_info_subtitle_level_2_text);
        final TextView rewardsInfoDescriptionLevel2Text =
                (TextView) findViewById(IdRes.rewards_info_description_level_2_text);
        final TextView rewardsInfoTitleLevel3Text =
                (TextView) findViewById(IdRes.rewards_info_title_level_3_text);
        final TextView rewardsInfoSubtitleLevel3Text =
                (TextView) findViewById(IdRes.rewards_info_subtitle_level_3_text);
        final TextView rewardsInfoDescriptionLevel3Text =
                (TextView) findViewById(IdRes.rewards_info_description_level_3_text);

        // These nine texts come from fixed string resources and do not depend on the bound data.
        // They are still reset on each bind.
        rewardsInfoTitleLevel1Text.setText(StringResourceIds.rewards_info_title_level_1);
        rewardsInfoSubtitleLevel1Text.setText(StringResourceIds.rewards_info_subtitle_level_1);
        rewardsInfoDescriptionLevel1Text
                .setText(StringResourceIds.rewards_info_description_level_1);

        rewardsInfoTitleLevel2Text.setText(StringResourceIds.rewards_info_title_level_2);
        rewardsInfoSubtitleLevel2Text.setText(StringResourceIds.rewards_info_subtitle_level_2);
        rewardsInfoDescriptionLevel2Text
                .setText(StringResourceIds.rewards_info_description_level_2);

        rewardsInfoTitleLevel3Text.setText(StringResourceIds.rewards_info_title_level_3);
        rewardsInfoSubtitleLevel3Text.setText(StringResourceIds.rewards_info_subtitle_level_3);
        rewardsInfoDescriptionLevel3Text
                .setText(StringResourceIds.rewards_info_description_level_3);

        final String status;

        // Reaching the last threshold counts as the top level. This reads the final array entry,
        // so levelThresholds must not be empty; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        if (loyaltyData.currentSpend >= loyaltyData.levelThresholds[loyaltyData.levelThresholds.length - 1]) {
            /*
             * The user is already at the top level, so we don't need to calculate the amount
             * remaining to level up. The indicator will congratulate the user on reaching the top
             * level.
             */
            status = loyaltyData.context.getString(StringResourceIds.levelup_rewards_max_level_text);
        } else {
            final int currentStatusId =
                    RewardsProgress.getLevelIndex(loyaltyData.currentSpend,
                            loyaltyData.levelThresholds);
            // nextStatusId is used directly, with no clamp, as an index into the status names
            // array.
            final int nextStatusId = currentStatusId + 1;

            // Amount left to spend until the next level's threshold, never negative.
            final int[] thresholds = loyaltyData.levelThresholds;
            // The index is clamped to the last threshold, and the difference is floored at zero.
            // For example, with thresholds {0, 100, 500}, a spend of 250 and an index of 1, the
            // next threshold is 500 and the amount is 500 - 250 = 250. A result below zero is
            // shown as 0.
            final long nextLevelSpendAmount = Math.max(0L,
                    thresholds[Math.min(RewardsProgress.getLevelIndex(loyaltyData.currentSpend,
                            thresholds) + 1, thresholds.length - 1)] - loyaltyData.currentSpend);

            // The amount is formatted as money with no decimals, in the currency code carried by
            // the progress data.
            final String statusReached =
                    MonetaryValue.getFormattedMoneyNoDecimal(loyaltyData.context,
                            loyaltyData.currencyCode,
                            nextLevelSpendAmount);
            // The rewards_status_names array must hold an entry at nextStatusId, one past the
            // current level.
            final String statusReachedName = loyaltyData.context.getResources().getStringArray(ArrayIds.rewards_status_names)[nextStatusId];

            status =
                    loyaltyData.context.getString(
                            StringResourceIds.rewards_progress_indicator_text, statusReached,
                            statusReachedName);
        }

        // The text is either the max-level message or the remaining amount with the next level's
        // name, depending on the branch above.
        nextLevelTextView.setText(status);
    }
}
