/*
 * Supplies the URL interstitial layout to the base fragment and, once the view exists, attaches a
 * click listener bound to this fragment to button1; the layout must contain a view with that id,
 * or findViewById returns null and the call fails.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.os.Bundle;
import android.view.View;

import com.meldelia.levelup.ui.LayoutIds;

/**
 * Shows an interstitial whose action opens a URL.
 */
public final class UrlInterstitialFragment extends AbstractInterstitialFragment {

    @Override
    protected int getLayoutId() {
        return LayoutIds.levelup_fragment_url_interstitial;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(android.R.id.button1).setOnClickListener(
                new UrlInterstitialClickListener(this));
    }
}
