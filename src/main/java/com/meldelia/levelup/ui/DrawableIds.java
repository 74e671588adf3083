/*
 * Holds drawable resource ids for the four card brand images and the first rewards progress image.
 * They are ids, so the drawables themselves come from Resources.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Drawable resource ids. Taken from the generated R. */
public final class DrawableIds {
    public static final int levelup_credit_card_amex = R.drawable.levelup_credit_card_amex;
    public static final int levelup_credit_card_discover = R.drawable.levelup_credit_card_discover;
    public static final int levelup_credit_card_mastercard = R.drawable.levelup_credit_card_mastercard;
    public static final int levelup_credit_card_visa = R.drawable.levelup_credit_card_visa;
    public static final int levelup_rewards_progress_image_0 = R.drawable.levelup_rewards_progress_image_0;

    private DrawableIds() {
        // Constants only.
    }
}
