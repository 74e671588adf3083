/*
 * Supplies the plain interstitial layout to the base fragment; with no action, it attaches no
 * button listener.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import com.meldelia.levelup.ui.LayoutIds;

/**
 * Shows an interstitial that has no action.
 */
public final class NoActionInterstitialFragment extends AbstractInterstitialFragment {

    @Override
    protected int getLayoutId() {
        return LayoutIds.levelup_fragment_interstitial;
    }
}
