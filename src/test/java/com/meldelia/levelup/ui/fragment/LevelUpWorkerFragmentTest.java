/*
 * Tests LevelUpWorkerFragment, which runs an AbstractRequest, hands its response to a callback and
 * can write to a cache URI. A keyed attach adds only one worker, and a finished worker removes
 * itself. The two failure tests queue 500 errors on the categories path and expect this flow. One
 * failure is resent at once, and the second shows RequestRetryingErrorDialogFragment, whose
 * buttons either resend or finish the activity. CountingCallback records the results in static
 * counters, because parcelled callbacks cannot report back through instance fields.
 */
package com.meldelia.levelup.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.CategoryContract;
import com.meldelia.levelup.ui.activity.LoggedOutLandingActivity;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.callback.CategoriesCacheCallback;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The worker fragment: a request ends in its callback and cache; failures retry, then ask. */
@RunWith(RobolectricTestRunner.class)
public final class LevelUpWorkerFragmentTest {

    /** Failures seen by {@link CountingCallback}. */
    static final AtomicInteger FAILURES = new AtomicInteger();

    /** Successes seen by {@link CountingCallback}. */
    static final AtomicInteger SUCCESSES = new AtomicInteger();

    private FragmentActivity activity;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        // The counters are static and outlive each test, so they are zeroed before every run.
        FAILURES.set(0);
        SUCCESSES.set(0);
        // The worker is attached to this activity's fragment manager; the abort test reads its
        // finishing state.
        activity = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
    }

    @Test
    public void requestEndsInCallbackAndCache() {
        final FragmentManager manager = activity.getSupportFragmentManager();
        final AbstractRequest request = categoriesRequest();
        final CategoriesCacheCallback callback = new CategoriesCacheCallback();
        // The callback's key is the tag the worker is registered under, so it is used to find the
        // worker and to see it go away.
        final String tag = callback.getKey();
        LevelUpWorkerFragment.attach(manager, request, callback,
                CategoryContract.getContentUri(activity), null, null);
        manager.executePendingTransactions();
        // A keyed attach adds no second worker while the first runs.
        LevelUpWorkerFragment.attach(manager, request, new CategoriesCacheCallback(),
                CategoryContract.getContentUri(activity), null, null);
        manager.executePendingTransactions();
        assertEquals(1, manager.getFragments().stream()
                .filter(f -> f instanceof LevelUpWorkerFragment).count());
        // assertSame shows the stored callback is still the first instance; the second attach's
        // callback was dropped.
        assertSame(callback, ((LevelUpWorkerFragment<?>) manager.findFragmentByTag(tag))
                .getCallback());

        assertTrue(Idle.until(() -> 0 < countRows(activity)));
        // Rows appear in the category cache first; afterwards the worker has removed itself from
        // the manager.
        assertTrue(Idle.until(() -> null == manager.findFragmentByTag(tag)));
    }

    @Test
    public void failingRequestRetriesThenShowsDialogWhoseRetrySendsAgain() {
        final FragmentManager manager = activity.getSupportFragmentManager();
        // Exactly two failures: one for the first send and one for its automatic resend, so the
        // dialog comes up with nothing left to fail.
        WebApiServer.failNext("categories", 2, 500);
        LevelUpWorkerFragment.attach(manager, categoriesRequest(), new CountingCallback(
                categoriesRequest()), CategoryContract.getContentUri(activity), null, null);

        // The first failure is sent again at once; the second one asks. The retries cache where
        // the first run would have.
        assertTrue(Idle.until(() -> null != dialog(manager)));
        assertEquals(2, FAILURES.get());

        // The positive button sends again; it succeeds because no failures remain.
        click(dialog(manager), DialogInterface.BUTTON_POSITIVE);
        // SUCCESSES counts only results equal to the category cache URI, so reaching 1 shows that
        // the resent request kept its cache URI.
        assertTrue(Idle.until(() -> 1 == SUCCESSES.get()));
        assertEquals(2, FAILURES.get());
        // The failure count stays at 2 and the dialog is gone once the resend succeeded.
        assertNull(dialog(manager));
    }

    @Test
    public void abortInRetryDialogGivesUp() {
        final FragmentManager manager = activity.getSupportFragmentManager();
        // Three failures are queued but only two are used before the dialog appears; the third is
        // never reached because the test aborts.
        WebApiServer.failNext("categories", 3, 500);
        // This attach passes no cache URI, unlike the tests above.
        LevelUpWorkerFragment.attach(manager, categoriesRequest(), new CountingCallback(
                categoriesRequest()));
        assertTrue(Idle.until(() -> null != dialog(manager)));

        click(dialog(manager), DialogInterface.BUTTON_NEGATIVE);
        // The negative button gives up by finishing the host activity.
        assertTrue(activity.isFinishing());
        assertEquals(2, FAILURES.get());
        assertEquals(0, SUCCESSES.get());
    }

    private AbstractRequest categoriesRequest() {
        // A GET of categories on the v14 API; each call builds a new request for the given
        // activity.
        return new LevelUpRequest(activity, HttpMethod.GET, "v14", "categories", null, null);
    }

    /**
     * Null when no retry dialog is attached under its class-name tag.
     */
    private static RequestRetryingErrorDialogFragment dialog(final FragmentManager manager) {
        return (RequestRetryingErrorDialogFragment) manager
                .findFragmentByTag(RequestRetryingErrorDialogFragment.class.getName());
    }

    private static void click(final RequestRetryingErrorDialogFragment fragment,
            final int button) {
        assertNotNull(fragment);
        ((AlertDialog) fragment.getDialog()).getButton(button).performClick();
        // The click's result is awaited until the dialog is dismissed or no longer showing; the
        // wait itself is not asserted.
        Idle.until(() -> null == fragment.getDialog() || !fragment.getDialog().isShowing());
    }

    private static int countRows(final Context context) {
        // Counts all rows in the category cache, closing the cursor in finally.
        final Cursor cursor = context.getContentResolver().query(
                CategoryContract.getContentUri(context), null, null, null, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /** Retrying callback counting its failures. */
    public static final class CountingCallback extends AbstractRetryingRefreshCallback {

        public CountingCallback(final AbstractRequest request) {
            // The class name serves as the callback's key, so every CountingCallback shares one
            // key.
            super(request, CountingCallback.class.getName());
        }

        public CountingCallback(final Parcel in) {
            super(in);
        }

        @Override
        protected Parcelable parseResponse(final Context context, final LevelUpResponse response) {
            // The cache URI is returned as the result, so onSuccess can tell whether the cache URI
            // survived a retry.
            return getCacheUri();
        }

        /** Counts the successes that know the cache. */
        @Override
        protected void onSuccess(final FragmentActivity host, final Parcelable result) {
            // Only a result equal to the categories cache URI counts; a retry that lost its cache
            // URI would leave SUCCESSES at 0.
            if (CategoryContract.getContentUri(host).equals(result)) {
                SUCCESSES.incrementAndGet();
            }
        }

        @Override
        protected void onFailure(final FragmentActivity host, final LevelUpResponse response,
                final boolean isRetry) {
            FAILURES.incrementAndGet();
            // super must run after counting, because the superclass decides whether to resend or
            // show the retry dialog.
            super.onFailure(host, response, isRetry);
        }
    }
}
