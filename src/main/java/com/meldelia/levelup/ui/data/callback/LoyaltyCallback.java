package com.meldelia.levelup.ui.data.callback;

import com.meldelia.levelup.core.model.Loyalty;

/**
 * Shows a merchant's {@link Loyalty}.
 */
public interface LoyaltyCallback {

    /**
     * @param loyalty the loyalty to show.
     */
    void showLoyalty(Loyalty loyalty);
}
