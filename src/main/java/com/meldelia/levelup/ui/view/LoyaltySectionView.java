package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.rewards.RewardsProgress;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.fragment.rewards.RewardsProgressListener;

public class LoyaltySectionView extends LinearLayout {

    /**
     * Create a new instance.
     *
     * @param context the {@link Context} to use during layout inflation.
     * @param attrs the attributes to configure the view with.
     */
    public LoyaltySectionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.levelup_merge_loyalty_section, this, true);
    }

    /**
     * Set the loyalty status data.
     *
     * @param loyaltyData the new loyalty data.
     */
    public void setLoyaltyData(final Loyalty loyaltyData) {
        /*
         * If the incoming loyalty data enables the program, show the frame; otherwise hide it.
         */
        int statusVisibility = GONE;

        // The progress view is bound only when the program is enabled. When it is disabled, the
        // whole section is hidden and keeps any earlier binding.
        if (loyaltyData.isLoyaltyEnabled()) {
            statusVisibility = VISIBLE;

            // The layout must contain a view with this id that implements RewardsProgressListener.
            // Otherwise the cast fails, or a missing view gives null.
            final RewardsProgressListener statusListener = (RewardsProgressListener) findViewById(IdRes.levelup_loyalty_view_progress_bar);

            // The currency code comes from the device, not from the loyalty data.
            statusListener.bindRewardsProgress(new RewardsProgress(getContext(), DeviceCurrency
                    .getCurrencyCode(getContext()), loyaltyData));
        }

        setVisibility(statusVisibility);
    }
}
