/*
 * Shows a receipt for one order, identified by a UUID from either EXTRA_ORDER_UUID or a plain
 * "uuid" extra. On first creation it adds the receipt fragment and fetches the order through
 * LevelUpWorkerFragment into the orders provider. On every fragment resume it also requests that
 * order's interstitial. Both callbacks find the fragment under the AbstractReceiptFragment
 * class-name tag. They share mCallbackCount through incrementAndCheckCallbacks, and the count is
 * carried across recreation in saved state.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.user.BaseRequestFactory;
import com.meldelia.levelup.core.net.request.factory.InterstitialRequestFactory;
import com.meldelia.levelup.core.net.request.factory.OrderRequestFactory;
import com.meldelia.levelup.core.storage.provider.OrderProviderContract;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.AbstractReceiptFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import java.util.Locale;

/**
 * Activity for fetching a receipt and redemption information for an order.
 */
public class ReceiptActivity extends AbstractLevelUpActivity {

    /**
     * String extra which specifies the order UUID to fetch.
     */
    public static final String EXTRA_ORDER_UUID =
            ReceiptActivity.class.getName() + ".arg.ARG_EXTRA_STRING_ORDER_UUID"; //$NON-NLS-1$

    /**
     * Long extra with the web service ID of a location.
     */
    public static final String EXTRA_LOCATION_WEB_SERVICE_ID =
            ReceiptActivity.class.getName() + ".arg.ARG_EXTRA_LONG_LOCATION_WEB_SERVICE_ID"; //$NON-NLS-1$

    /**
     * Saved instance state key for the callback count (int).
     */
    public static final String STATE_INT_CALLBACK_COUNT =
            ReceiptActivity.class.getName() + ".state.INT_CALLBACK_COUNT"; //$NON-NLS-1$

    /**
     * The number of callback retries seen so far, counted by
     * {@link #incrementAndCheckCallbacks(FragmentActivity)}.
     */
    int mCallbackCount = 0;

    @Override
    protected void onCreate(final Bundle inState) {
        super.onCreate(inState);
        setContentView(LayoutIds.levelup_activity_receipt);
        setTitle(StringResourceIds.levelup_title_receipt);

        final Intent intent = DeviceCurrency.requireIntent(getIntent());
        // Read before the saved-state check, so a missing UUID fails on recreation as well as on
        // first launch.
        final String orderUuid = getOrderUuid(intent);

        // With neither extra set, onCreate throws instead of showing an empty receipt.
        if (null == orderUuid) {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Extra %s or %s is required", EXTRA_ORDER_UUID, "uuid"));//$NON-NLS-1$ //$NON-NLS-2$
        }

        if (null == inState) {
            final Bundle args = new Bundle(2);
            args.putString(AbstractReceiptFragment.argOrderUuid, orderUuid);
            // True whenever the plain "uuid" extra is present, even if EXTRA_ORDER_UUID was also
            // set and supplied the UUID.
            args.putBoolean(AbstractReceiptFragment.argInterstitialRequired,
                    intent.hasExtra("uuid")); //$NON-NLS-1$

            final ReceiptActivity$ReceiptFragment receiptFragment = new ReceiptActivity$ReceiptFragment();
            receiptFragment.setArguments(args);

            // The tag is the abstract base class name, not ReceiptActivity$ReceiptFragment. Both
            // callbacks search for this exact name.
            getSupportFragmentManager().beginTransaction()
                    .replace(IdRes.levelup_activity_content, receiptFragment,
                            AbstractReceiptFragment.class.getName())
                    .commit();

            final Context context = getApplicationContext();
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final BaseRequestFactory requestFactory =
                    new OrderRequestFactory(context, new AccessTokenCacheRetriever());
            // Path is built from the template orders/%s, so UUID abc becomes orders/abc under
            // version v15.
            final LevelUpRequest request =
                    new LevelUpRequest(requestFactory.context, HttpMethod.GET,
                            "v15", //$NON-NLS-1$
                            DeviceCurrency.format("orders/%s", orderUuid), null, null, //$NON-NLS-1$
                            requestFactory.accessTokenRetriever);

            final ReceiptActivity$OrderRefreshCallback callback = new ReceiptActivity$OrderRefreshCallback(request,
                    DeviceCurrency.classKey(ReceiptActivity$OrderRefreshCallback.class));
            // Selection "uuid = ?" with the order UUID as its only argument, on the orders URI
            // where ReceiptActivity$OrderRefreshCallback.parseResponse saves the fetched order.
            LevelUpWorkerFragment.attach(fragmentManager, request, callback,
                    OrderProviderContract.getOrdersUri(context), String.format(Locale.US, "%s = ?", //$NON-NLS-1$
                            "uuid"), //$NON-NLS-1$
                    new String[] { orderUuid });
        } else {
            // Restores the retry count, defaulting to 0 if it was never saved.
            mCallbackCount = inState.getInt(STATE_INT_CALLBACK_COUNT, 0);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.meldelia.levelup.ui.activity.AbstractLevelUpActivity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the count so the two-callback threshold is not reset by a rotation.
        outState.putInt(STATE_INT_CALLBACK_COUNT, mCallbackCount);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Not gated on saved state: a fresh interstitial request is attached every time fragments
        // resume, including after rotation or returning from another screen.
        final Context context = getApplicationContext();
        final FragmentManager fragmentManager = getSupportFragmentManager();

        final Intent intent = DeviceCurrency.requireIntent(getIntent());

        // Cannot be null here, because onCreate already threw when both extras were missing.
        final String orderUuid = DeviceCurrency.nonNull(getOrderUuid(intent));
        final BaseRequestFactory requestFactory =
                new InterstitialRequestFactory(context, new AccessTokenCacheRetriever());
        final LevelUpRequest request =
                new LevelUpRequest(requestFactory.context, HttpMethod.GET,
                        "v15", //$NON-NLS-1$
                        DeviceCurrency.format("orders/%s/interstitial", orderUuid), null, null, //$NON-NLS-1$
                        requestFactory.accessTokenRetriever);

        final ReceiptActivity$InterstitialRefreshCallback callback = new ReceiptActivity$InterstitialRefreshCallback(request,
                DeviceCurrency.classKey(ReceiptActivity$InterstitialRefreshCallback.class));
        // No provider URI, so the interstitial reaches the fragment only through the callback's
        // onSuccess or onRetriesExhausted.
        LevelUpWorkerFragment.attach(fragmentManager, request, callback);
    }

    /**
     * Get the order UUID associated with this intent.
     *
     * @param intent The intent from which the order will be fetched.
     *
     * @return the order UUID, or null if neither extra is set.
     */
    private static String getOrderUuid(final Intent intent) {
        // EXTRA_ORDER_UUID takes precedence; the plain "uuid" extra is read only when it is
        // absent.
        String value = intent.getStringExtra(EXTRA_ORDER_UUID);

        if (null == value) {
            value = intent.getStringExtra("uuid"); //$NON-NLS-1$
        }

        return value;
    }

    /**
     * Increments the callback count and returns whether it has reached two.
     *
     * @param activity the receipt activity
     * @return whether the callback count is at least two
     */
    static boolean incrementAndCheckCallbacks(final FragmentActivity activity) {
        // Callers must pass a ReceiptActivity; both callers are callbacks attached by this
        // activity.
        final ReceiptActivity receiptActivity = (ReceiptActivity) activity;
        receiptActivity.mCallbackCount++;
        // Counts 1 gives false and 2 or more gives true, so each later call also returns true.
        return 2 <= receiptActivity.mCallbackCount;
    }
}
