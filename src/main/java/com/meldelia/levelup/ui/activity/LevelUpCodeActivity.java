/*
 * Shows a code screen in a secured window, restarts a loader each time it comes to the front, and
 * passes input and lock events to fragments found by class-name tags. Its static helpers attach
 * worker fragments that refresh the user or request permissions. A third helper opens the
 * not-payment-eligible screen for a result. Fragment resumes add the user-info setup fragment
 * once. Back presses and leave hints go first to the tip selector fragment. A canceled result from
 * either child screen handled in onActivityResult finishes this activity.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.PermissionsRequestFactory;
import com.meldelia.levelup.core.net.user.UserRequestFactory;
import com.meldelia.levelup.core.storage.provider.UserCacheProvider;
import com.meldelia.levelup.core.util.BuildVersion;
import com.meldelia.levelup.core.util.CoreUtils;
import com.meldelia.levelup.core.util.FeatureFlags;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.PermissionsRequestLaunchCallback;
import com.meldelia.levelup.ui.callback.UserRefreshCallback;
import com.meldelia.levelup.ui.fragment.CrashlyticsUserInfoSetupFragment;
import com.meldelia.levelup.ui.fragment.InteractionTrackingFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.LockableFragment;
import com.meldelia.levelup.ui.fragment.tip.AbstractTipSelectorFragment;
import com.meldelia.levelup.ui.util.ActivityResultCode;
import com.meldelia.levelup.ui.util.AppLockState;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.IntentFactory;
import com.meldelia.levelup.ui.util.UserSessions;

public class LevelUpCodeActivity extends AbstractSecureLevelUpActivity {

    /**
     * Generated id for the loader started in {@link #onResume()}.
     */
    final static int paymentTokenLoaderId = IdGenerator.nextId();

    /**
     * Generated loader id.
     */
    final static int loaderIdCode = IdGenerator.nextId();

    /**
     * Starts a worker that refreshes the current user.
     *
     * @param activity the hosting activity
     */
    static void startUserRefresh(final LevelUpCodeActivity activity) {
        // The request is built from the application context rather than the activity, and it reads
        // the access token through a cache retriever.
        final AbstractRequest request =
                new UserRequestFactory(activity.getApplicationContext(),
                        new AccessTokenCacheRetriever()).fetchUserRequest();
        final UserRefreshCallback callback =
                new UserRefreshCallback(request, CoreUtils.nonNull(UserRefreshCallback.class));
        // The worker is attached to this activity's support fragment manager together with the
        // user cache, so the result reaches UserRefreshCallback; the last two arguments are passed
        // as null.
        LevelUpWorkerFragment.attach(CoreUtils.nonNull(activity.getSupportFragmentManager()),
                request, callback, UserCacheProvider.getCache(activity.getApplicationContext()),
                null, null);
    }

    /**
     * Shows the screen explaining why the user can't pay.
     *
     * @param activity the hosting activity
     * @param error the error to display
     */
    static void startNotPaymentEligibleActivity(final LevelUpCodeActivity activity,
            final com.meldelia.levelup.core.model.Error error) {
        // The target screen is resolved through IntentFactory from a string resource id rather
        // than from a class reference.
        final Intent intent =
                IntentFactory.createIntent(activity,
                        StringResourceIds.levelup_activity_not_payment_eligible);
        intent.putExtra(NotPaymentEligibleActivity.EXTRA_PARCELABLE_ERROR, error);
        // Started for a result so that onActivityResult sees NOT_PAYMENT_ELIGIBLE and finishes
        // this activity when the child returns RESULT_CANCELED, which Android also reports when
        // the child is simply backed out of.
        activity.startActivityForResult(intent,
                ActivityResultCode.NOT_PAYMENT_ELIGIBLE.requestCode);
    }

    /**
     * Starts a worker that requests the user's permissions.
     *
     * @param activity the hosting activity
     */
    static void startPermissionsRequest(final LevelUpCodeActivity activity) {
        final AbstractRequest request =
                new PermissionsRequestFactory(activity.getApplicationContext(),
                        new AccessTokenCacheRetriever()).createRequest();
        // Unlike the user refresh, this attach call passes no cache, only the request and a
        // PermissionsRequestLaunchCallback.
        LevelUpWorkerFragment.attach(CoreUtils.nonNull(activity.getSupportFragmentManager()),
                request, new PermissionsRequestLaunchCallback());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Block screenshots where supported, unless the flag is set and a lock password exists.
        if (BuildVersion.supportsSecureFlag()) {
            // Both flag changes happen only in onCreate, so setting or removing a lock password
            // later does not change this window until the activity is recreated.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            if (FeatureFlags.ENABLED && AppLockState.getLockPassword(getApplicationContext())
                    != null) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        // Both options are passed as false here, as LockActivity and LoggedOutLandingActivity also
        // do.
        configureLock(false, false);
        setContentView(LayoutIds.levelup_activity_code);
        setTitle(getString(StringResourceIds.levelup_title_code));
    }

    @Override
    protected void onResume() {
        // Both steps below run on every resume, not just the first. restartLoader drops any loader
        // already under that id and starts a new one, so each return to the screen loads afresh
        // instead of reusing an earlier result.
        super.onResume();

        // setPackage limits delivery of this broadcast to receivers inside this app's own package.
        Intent intent = new Intent("com.meldelia.levelup.push.intent.ACTION_INITIALIZE");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // Keyed by paymentTokenLoaderId, not loaderIdCode. The callbacks hold this activity.
        getSupportLoaderManager().restartLoader(paymentTokenLoaderId, null, //
                new CodeLoaderCallbacks(this));
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every fragment resume while the flag is off and a session exists. The fragment
        // is added once, without a container and tagged with its class name.
        if (!FeatureFlags.ENABLED && UserSessions.getSession(this) != null
                && null == getSupportFragmentManager().findFragmentByTag(
                        CrashlyticsUserInfoSetupFragment.class.getName())) {
            // Attach the view-less fragment to this activity.
            getSupportFragmentManager().beginTransaction() //
                    .add(new CrashlyticsUserInfoSetupFragment(), CrashlyticsUserInfoSetupFragment.class
                            .getName()) //
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, //
            final Intent data) {
        // Both child screens follow the same rule: RESULT_CANCELED closes this screen as well, and
        // any other result code keeps it open.
        if (ActivityResultCode.NOT_PAYMENT_ELIGIBLE.matches(requestCode)) {
            finishIfResultCanceled(resultCode);
        } else if (ActivityResultCode.LOGGED_OUT_LANDING.matches(requestCode)) {
            finishIfResultCanceled(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The tip selector fragment may be absent. When it is present and handleBackPressed
        // returns true, the press is consumed and the activity stays open.
        AbstractTipSelectorFragment tipFragment = getTipSelectorFragment();

        if (null == tipFragment || !tipFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The lookup uses the code fragment's class-name tag and casts to
        // InteractionTrackingFragment, while setAppLocked casts the fragment under the same tag to
        // LockableFragment. Whatever is registered there must therefore implement both.
        final InteractionTrackingFragment codeFragmentImpl =
                (InteractionTrackingFragment) fragmentManager
                        .findFragmentByTag(LevelUpCodeActivity$LevelUpCodeFragmentImpl.class.getName());
        if (codeFragmentImpl != null) {
            codeFragmentImpl.onUserInteraction();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Unlike onBackPressed, the leave hint is only forwarded after the superclass has run, and
        // it never replaces the default handling.
        final AbstractTipSelectorFragment tipFragment = getTipSelectorFragment();

        if (null != tipFragment) {
            tipFragment.handleUserLeaveHint();
        }
    }

    @Override
    protected final void setAppLocked(final boolean lockApp) {
        // If the code fragment is not attached yet, the lock state is dropped rather than kept for
        // later.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final LockableFragment fragment =
                (LockableFragment) fragmentManager
                        .findFragmentByTag(LevelUpCodeActivity$LevelUpCodeFragmentImpl.class.getName());
        if (null != fragment) {
            fragment.setLocked(lockApp);
        }
    }

    /**
     * @return the fragment implementing tip selection, or null.
     */
    private AbstractTipSelectorFragment getTipSelectorFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns null when nothing is registered under the tip selector's class-name tag; both
        // callers check for that.
        return (AbstractTipSelectorFragment) //
        fragmentManager.findFragmentByTag(LevelUpCodeActivity$TipSelectorFragmentImpl.class.getName());
    }

    /**
     * Finishes this activity if the child operation was canceled.
     *
     * @param resultCode the result of a child operation
     */
    private void finishIfResultCanceled(final int resultCode) {
        // Only RESULT_CANCELED finishes the activity. RESULT_OK or any custom code leaves it
        // running.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
