/*
 * Runs the logout clearing off the main thread, in this order: the cached access token, the app
 * lock password and attempt count, then every row of the user, orders and loyalty providers.
 * onPostExecute then hands control back to LogOutFragment on the main thread.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.core.storage.provider.LoyaltyContract;
import com.meldelia.levelup.core.storage.provider.OrderProviderContract;
import com.meldelia.levelup.core.storage.provider.UserProviderContract;
import com.meldelia.levelup.ui.util.AppLockState;

/**
 * Clears the session, the app lock and the user's cached data, then tells the
 * {@link LogOutFragment}.
 */
final class LogOutTask extends AsyncTask<Void, Void, Void> {

    /**
     * The fragment to tell.
     */
    private final LogOutFragment fragment;

    /**
     * The application context.
     */
    private final Context context;

    /**
     * @param fragment the fragment to tell.
     * @param context the application context.
     */
    LogOutTask(final LogOutFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        AccessTokenCacheRetriever.clear(context);
        // Both app lock preferences are removed, so the lock state is not kept past logout.
        PreferenceStorage.remove(context, AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD);
        PreferenceStorage.remove(context, AppLockState.PREFERENCE_INTEGER_PASSWORD_ATTEMPT_COUNT);
        // A null selection deletes every row in each provider.
        context.getContentResolver().delete(UserProviderContract.getUri(context), null, null);
        context.getContentResolver().delete(OrderProviderContract.getOrdersUri(context), null, null);
        context.getContentResolver().delete(LoyaltyContract.getContentUri(context), null, null);
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        // Runs whether or not the deletes removed anything. onLoggedOut returns early if the
        // fragment has no activity.
        LogOutFragment.onLoggedOut(fragment);
    }
}
