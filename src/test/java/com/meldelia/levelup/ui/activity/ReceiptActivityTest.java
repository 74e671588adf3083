/*
 * Drives the receipt screen under Robolectric against the local WebApiServer. Each test starts and
 * resets the server, creates a user and caches that user's token before any activity is built. The
 * receipt test follows one order through several steps: it is stored in the order provider, its
 * loyalty text shows, and one interstitial launches. The activity is then recreated to check that
 * the interstitial does not launch again. The other tests cover a launch with no order id and a
 * fetch that keeps failing. countOrders reads the provider directly to see whether an order row
 * was written.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.storage.provider.OrderProviderContract;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.fragment.RequestRetryingErrorDialogFragment;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The receipt screen. */
@RunWith(RobolectricTestRunner.class)
public final class ReceiptActivityTest {

    private Context context;

    @Before
    public void setUp() {
        WebApiServer.start();
        // reset follows start so that nothing an earlier test set up on the server carries into
        // this one.
        WebApiServer.reset();
        context = RuntimeEnvironment.getApplication();
        final String token = WebApiServer.createUser("receipt@example.com", "secret1"); //$NON-NLS-1$ //$NON-NLS-2$
        // The token is cached under the server's user id for it before the activity exists, so the
        // screen's requests go out for this user.
        AccessTokenCacheRetriever.put(context, new AccessToken(token, WebApiServer.userIdOf(token)));
    }

    @Test
    public void receipt() {
        // The order id goes in under the literal key "uuid"; the failing-fetch test passes its id
        // under ReceiptActivity.EXTRA_ORDER_UUID.
        final Intent intent = new Intent(context, ReceiptActivity.class).putExtra("uuid", "order-claim"); //$NON-NLS-1$ //$NON-NLS-2$
        final ActivityController<ReceiptActivity> controller =
                Robolectric.buildActivity(ReceiptActivity.class, intent).setup();
        final ReceiptActivity activity = controller.get();

        // The order is saved, its merchant's loyalty (40 %, $5.00 available) shown.
        assertTrue(Idle.until(() -> 1 == countOrders("order-claim"))); //$NON-NLS-1$
        assertTrue(Idle.until(() -> ScreenText.of(activity).contains("40%"))); //$NON-NLS-1$
        // This check does not wait, because the line above already waited for the screen to fill;
        // on failure the message is the whole screen text.
        assertTrue(ScreenText.of(activity).toString(), ScreenText.of(activity).contains("$5.00 available")); //$NON-NLS-1$

        // The required interstitial is shown once, and its button offers it again.
        assertTrue(Idle.until(() -> ScreenText.of(activity).contains("Claim"))); //$NON-NLS-1$
        // getNextStartedActivity consumes the recorded start, so the check after recreation sees
        // only starts made by the rebuilt activity.
        final Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("A gift", shown.<com.meldelia.levelup.core.model.Interstitial>getParcelableExtra( //$NON-NLS-1$
                InterstitialActivity.EXTRA_INTERSTITIAL).getTitle());
        // recreate tears the activity down and rebuilds it from its saved state, as on a
        // configuration change.
        controller.recreate();
        final ReceiptActivity recreated = controller.get();
        // Key of the fragment tied to the interstitial refresh callback; after recreation it must
        // disappear rather than fetch again.
        final String tag = DeviceCurrency.classKey(ReceiptActivity$InterstitialRefreshCallback.class);
        // Runs the restored fragment transactions so the lookup below sees the rebuilt fragment
        // manager.
        recreated.getSupportFragmentManager().executePendingTransactions();
        assertTrue(Idle.until(() -> null == recreated.getSupportFragmentManager().findFragmentByTag(tag)));
        // No second InterstitialActivity start means the interstitial shows only once across the
        // recreation.
        assertNull(shadowOf(recreated).getNextStartedActivity());
        assertTrue(Idle.until(() -> ScreenText.of(recreated).contains("40%"))); //$NON-NLS-1$
    }

    @Test
    public void missingUuidIsRefused() {
        // With no order id extra at all, setup is expected to throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(
                ReceiptActivity.class, new Intent(context, ReceiptActivity.class)).setup());
    }

    @Test
    public void failingFetchEndsInRetryDialog() {
        // Ten 500 failures are queued for this order's path, more than the screen gets through
        // before stopping at the retry dialog.
        WebApiServer.failNext("orders/order-plain", 10, 500); //$NON-NLS-1$
        final Intent intent = new Intent(context, ReceiptActivity.class)
                .putExtra(ReceiptActivity.EXTRA_ORDER_UUID, "order-plain"); //$NON-NLS-1$
        final ReceiptActivity activity =
                Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();

        assertTrue(Idle.until(() -> null != activity.getSupportFragmentManager().findFragmentByTag(
                RequestRetryingErrorDialogFragment.class.getName())));
        // A fetch that never succeeded writes no order row.
        assertEquals(0, countOrders("order-plain")); //$NON-NLS-1$
    }

    /**
     * Counts rows whose uuid column equals the id, using a bound selection argument; the cursor is
     * closed in finally even if getCount throws.
     */
    private int countOrders(final String uuid) {
        final Cursor cursor = context.getContentResolver().query(
                OrderProviderContract.getOrdersUri(context), null, "uuid = ?", //$NON-NLS-1$
                new String[] { uuid }, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
