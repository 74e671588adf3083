/*
 * Copies the figures of a Loyalty into public fields at construction, for the progress views. It
 * clamps the progress percent into a 0 to 1 fraction and puts zero credit in place of a missing
 * one. Each instance gets its own copy of the level thresholds. getLevelIndex places a spend among
 * those ascending thresholds, and getAvailableCredit formats the credit with the stored context.
 */
package com.meldelia.levelup.rewards;

import android.content.Context;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.MonetaryValue;

/**
 * A user's spend-based rewards progress at a merchant, derived from its {@link Loyalty}, for the
 * progress views. Amounts are in minor units (cents).
 */
public final class RewardsProgress {

    /**
     * Spend at which each level starts, ascending; one per entry of
     * {@code rewards_current_status_titles}.
     */
    private static final int[] LEVEL_THRESHOLDS = { 0, 5000, 10000, 20000 };

    /** The context the amounts are formatted with. */
    public final Context context;
    /** The ISO 4217 code of the currency amounts are shown in. */
    public final String currencyCode;
    /** The user's total spend at the merchant. */
    public final long currentSpend;
    /** Spend at which each level starts, ascending. */
    public final int[] levelThresholds = LEVEL_THRESHOLDS.clone();
    /** Progress towards the next reward, 0 to 1. */
    public final float progressFraction;
    /** The reward earned each time. */
    public final long amountToEarn;
    /** The spend that earns the reward. */
    public final long spendTotal;
    /** The credit the user can spend. */
    private final MonetaryValue mAvailableCredit;

    /**
     * @param context the context the amounts are formatted with.
     * @param currencyCode the ISO 4217 code of the currency amounts are shown in.
     * @param loyalty the loyalty data.
     */
    public RewardsProgress(final Context context, final String currencyCode,
            final Loyalty loyalty) {
        this.context = context;
        this.currencyCode = currencyCode;
        currentSpend = loyalty.getTotalVolume();
        // The percent is clamped to 0..100 before dividing, so 42 gives 0.42, 150 gives 1.0 and -5
        // gives 0.
        progressFraction = Math.max(0, Math.min(100, loyalty.getProgressPercent())) / 100F;
        amountToEarn = loyalty.getMerchantEarnAmount();
        spendTotal = loyalty.getMerchantSpendAmount();
        // A null potential credit becomes a zero MonetaryValue, so getAvailableCredit always has a
        // value to format.
        mAvailableCredit = null == loyalty.getPotentialCredit() ? new MonetaryValue(0)
                : loyalty.getPotentialCredit();
    }

    /**
     * @return the credit the user can spend, formatted with its currency symbol.
     */
    public String getAvailableCredit() {
        return mAvailableCredit.getFormattedAmountWithCurrencySymbol(context);
    }

    /**
     * @param currentSpend the spend.
     * @param thresholds the ascending level thresholds.
     * @return the index of the highest threshold at or below {@code currentSpend}, 0 below all.
     */
    public static int getLevelIndex(final long currentSpend, final int[] thresholds) {
        int index = 0;
        // The loop doesn't stop at the first match; with ascending thresholds the last match is
        // the highest. A spend of 12000 against 0, 5000, 10000, 20000 gives 2, 25000 gives 3, and
        // a negative spend gives 0.
        for (int i = 0; i < thresholds.length; i++) {
            if (thresholds[i] <= currentSpend) {
                index = i;
            }
        }
        return index;
    }
}
