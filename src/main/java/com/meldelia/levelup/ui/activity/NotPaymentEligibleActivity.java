/*
 * Hosts NotPaymentEligibleFragment and keeps the user's payment eligibility fresh while it is
 * shown. On first creation it builds the fragment from an optional Error extra, adds it under its
 * class-name tag, and starts a user refresh through LevelUpWorkerFragment that writes to the user
 * provider URI. On every resume it restarts a loader with NotPaymentEligibleLoaderCallback.
 * NotPaymentEligibleActivity$PaymentTokenRefreshCallback finds the fragment by that same tag to
 * show a not-found error.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.meldelia.levelup.core.model.Error;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.user.UserRequestFactory;
import com.meldelia.levelup.core.storage.provider.UserProviderContract;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.UserRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.NotPaymentEligibleFragment;
import com.meldelia.levelup.ui.util.IdGenerator;

/**
 * Container for {@link NotPaymentEligibleFragment}.
 */
public class NotPaymentEligibleActivity extends AbstractLevelUpActivity {

    /**
     * Parcelable {@link com.meldelia.levelup.core.model.Error} extra.
     */
    public static final String EXTRA_PARCELABLE_ERROR =
            NotPaymentEligibleActivity.class.getName() + ".arg.EXTRA_PARCELABLE_ERROR"; //$NON-NLS-1$

    /**
     * The loader ID used by this Activity.
     */
    private static final int LOADER_ID = IdGenerator.nextId();

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFeatures(false, false);
        setContentView(LayoutIds.levelup_activity_not_payment_eligible);
        setTitle(StringResourceIds.levelup_title_not_payment_eligible);
        // Only on first creation, because after a configuration change the fragment manager
        // restores the added fragment, and adding it again would stack a duplicate.
        if (null == savedInstanceState) {
            final Error error;
            final Bundle extras = getIntent().getExtras();
            // Extras may be missing entirely; then the fragment is created with a null error.
            if (null != extras) {
                error = (Error) extras.getParcelable(EXTRA_PARCELABLE_ERROR);
            } else {
                error = null;
            }

            final NotPaymentEligibleFragment notPaymentEligibleFragment =
                    NotPaymentEligibleFragment.newInstance(error);

            // The tag must stay the fragment's class name. The payment token refresh callback
            // looks the fragment up by this tag and casts it without a null check.
            getSupportFragmentManager().beginTransaction()
                    .add(IdRes.levelup_activity_content, notPaymentEligibleFragment,
                            NotPaymentEligibleFragment.class.getName())
                    .commit();

            final Context context = getApplicationContext();
            final AbstractRequest userRequest =
                    new UserRequestFactory(context, new AccessTokenCacheRetriever())
                            .fetchUserRequest();
            final UserRefreshCallback callback =
                    new UserRefreshCallback(userRequest, DeviceCurrency.classKey(UserRefreshCallback.class));
            final Uri uri = UserProviderContract.getUri(context);

            // Same attach shape as ReceiptActivity and ReferAFriendActivity, but with null
            // selection and selection arguments. Those activities pass a "%s = ?" filter and its
            // values here.
            LevelUpWorkerFragment.attach(DeviceCurrency.nonNull(getSupportFragmentManager()), userRequest,
                    callback, uri, null, null);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // restartLoader rather than initLoader, so any existing loader under LOADER_ID is replaced
        // and the load runs again each time the activity comes back to the foreground. LOADER_ID
        // is taken once per class load, so it is stable across resumes.
        getSupportLoaderManager().restartLoader(LOADER_ID, null,
                new NotPaymentEligibleLoaderCallback(this, getBaseContext(), LOADER_ID));
    }
}
