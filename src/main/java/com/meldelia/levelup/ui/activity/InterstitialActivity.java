/*
 * Shows one order interstitial. start packs the interstitial and its order UUID into the launch
 * intent. On first creation only, onCreate reads both back, asks InterstitialFragmentFactory for
 * the matching fragment and adds it to the content container. When the factory cannot build one,
 * the activity finishes instead.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.interstitial.AbstractInterstitialFragment;
import com.meldelia.levelup.ui.fragment.interstitial.InterstitialFragmentFactory;

/**
 * Shows an {@link Interstitial} of an order in the fragment its type calls for.
 */
public final class InterstitialActivity extends AbstractLevelUpActivity {

    /**
     * Parcelable extra: the {@link Interstitial} to show.
     */
    public static final String EXTRA_INTERSTITIAL = InterstitialActivity.class.getName()
            + ".extra.PARCELABLE_INTERSTITIAL"; //$NON-NLS-1$

    /**
     * String extra: the UUID of the order of the interstitial.
     */
    public static final String EXTRA_ORDER_UUID = InterstitialActivity.class.getName()
            + ".extra.STRING_ORDER_UUID"; //$NON-NLS-1$

    /**
     * Starts the activity for an interstitial.
     *
     * @param context the context to start from.
     * @param interstitial the interstitial to show.
     * @param orderUuid the UUID of the order of the interstitial.
     */
    public static void start(final Context context, final Interstitial interstitial,
            final String orderUuid) {
        final Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra(EXTRA_INTERSTITIAL, interstitial);
        intent.putExtra(EXTRA_ORDER_UUID, orderUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle inState) {
        super.onCreate(inState);
        // The layout is set first, so the content container exists by the time the fragment is
        // added.
        setContentView(LayoutIds.levelup_activity_interstitial);
        setTitle(StringResourceIds.levelup_title_generic_interstitial);

        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second one.
        if (null == inState) {
            final Interstitial interstitial = getIntent().getParcelableExtra(EXTRA_INTERSTITIAL);
            final AbstractInterstitialFragment fragment;

            try {
                fragment = InterstitialFragmentFactory.createFragment(interstitial,
                        getIntent().getStringExtra(EXTRA_ORDER_UUID));
            } catch (final InstantiationException e) {
                // An interstitial of an unknown type has nothing to show.
                finish();
                // The return keeps the transaction below from running without a fragment.
                return;
            }

            // commit schedules the transaction rather than running it at once, so the fragment
            // appears after onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(IdRes.levelup_activity_content, fragment).commit();
        }
    }
}
