/*
 * Loads the cached user for NotPaymentEligibleActivity and asks for the payment token again each
 * time a logged-in user is delivered. The request comes from PaymentTokenLoader.newRequest. It is
 * handed to LevelUpWorkerFragment.attach together with a refresh callback keyed by
 * DeviceCurrency.classKey of that callback class. Nothing is sent while the activity is finishing
 * or when the cursor holds no user.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.UserSessions;

/**
 * Re-checks payment eligibility of {@link NotPaymentEligibleActivity} whenever the cached user
 * loads: the payment token is refreshed through
 * {@link NotPaymentEligibleActivity$PaymentTokenRefreshCallback}.
 */
final class NotPaymentEligibleLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The activity.
     */
    private final NotPaymentEligibleActivity activity;

    /**
     * The context to load with.
     */
    private final Context context;

    /**
     * The loader id served.
     */
    private final int loaderId;

    /**
     * @param activity the activity.
     * @param context the context to load with.
     * @param loaderId the loader id served.
     */
    NotPaymentEligibleLoaderCallback(final NotPaymentEligibleActivity activity,
            final Context context, final int loaderId) {
        this.activity = activity;
        this.context = context;
        this.loaderId = loaderId;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Only the loader id given at construction is served; the activity passes it in rather
        // than the class fixing it.
        if (loaderId != id) {
            throw new AssertionError();
        }
        // The loader is built with the stored context, not with the activity itself.
        return UserSessions.newUserLoader(context);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (loaderId != loader.getId()) {
            throw new AssertionError();
        }
        // Every delivery that carries a user attaches a new request.
        if (activity.isFinishing() || null == UserSessions.readUser(data)) {
            return;
        }
        final AbstractRequest request = PaymentTokenLoader.newRequest(context);
        LevelUpWorkerFragment.attach(activity.getSupportFragmentManager(), request,
                new NotPaymentEligibleActivity$PaymentTokenRefreshCallback(request, DeviceCurrency
                        .classKey(NotPaymentEligibleActivity$PaymentTokenRefreshCallback.class)));
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (loaderId != loader.getId()) {
            throw new AssertionError();
        }
    }
}
