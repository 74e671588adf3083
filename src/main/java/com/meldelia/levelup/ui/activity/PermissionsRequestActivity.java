package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.PermissionsRequest$State;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.PermissionsRequestFactory;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.core.util.IntentExtras;
import com.meldelia.levelup.ui.AnimResourceIds;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.connectedapps.ConnectedAppsListener;
import com.meldelia.levelup.ui.fragment.connectedapps.PermissionsRequestFragment;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * An activity for showing a permissions request dialog to the user.
 */
public final class PermissionsRequestActivity extends AbstractSecureLevelUpActivity {

    /**
     * Remote ID used when no permissions request ID was passed in the intent.
     */
    private static final int TRANSIENT_REQUEST_ID = 0;

    /**
     * A connected apps listener for this request.
     */
    private final ConnectedAppsListener mConnectedAppsListener = new PermissionsRequestListener(
            this);

    /**
     * Launch this activity for a transient request.
     *
     * @param context a context to launch from.
     * @param request the {@link PermissionsRequest} to process.
     */
    public static void start(final Context context, final PermissionsRequest request) {

        // The request goes in as a parcelable extra under EXTRA_PERMISSIONS_REQUEST, which
        // onCreate checks before the remote ID.
        final Intent intent = IntentFactory.createIntent(context,
                StringResourceIds.levelup_activity_permissions_request);

        intent.putExtra(IntentExtras.EXTRA_PERMISSIONS_REQUEST, request);
        context.startActivity(intent);
    }

    /**
     * Overrides the exit animation for this activity.
     */
    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish() so that the slide-down exit animation takes the place of the
        // default one.
        overridePendingTransition(AnimResourceIds.hold, AnimResourceIds.levelup_window_slide_down);
    }

    /**
     * Left empty, so calls that set the app lock state have no effect on this activity.
     */
    @Override
    protected final void setAppLocked(final boolean locked) {
        // Intentionally empty.
    }

    @Override
    protected final void onCreate(final Bundle inState) {
        super.onCreate(inState);
        setTitle(StringResourceIds.levelup_title_permissions_request);
        setContentView(LayoutIds.levelup_activity_permissions_request);
        setFeatures(false, false);

        final Intent intent = getIntent();
        final String id = intent.getStringExtra("permissions_request_id"); //$NON-NLS-1$
        // A missing ID maps to 0, and so does an explicit "0". Unless a request object is in the
        // intent, both end in the missing-arguments branch.
        final int remoteId = id != null ? Integer.valueOf(id) : TRANSIENT_REQUEST_ID;
        final PermissionsRequest intentRequest = intent
                .getParcelableExtra(IntentExtras.EXTRA_PERMISSIONS_REQUEST);

        try {
            // A request object in the intent takes precedence, and the remote ID is then ignored.
            if (null != intentRequest) {
                if (PermissionsRequest$State.PENDING == intentRequest.getState()) {
                    // On recreation the fragment manager restores the shown fragment, so the
                    // request is shown only on first creation.
                    if (null == inState) {

                        /*
                         * Show the request passed in the intent.
                         */
                        showPermissionsRequest(intentRequest);
                    }
                } else {
                    // A request that is not pending is never shown. The catch below cancels and
                    // finishes instead.
                    throw new PermissionsRequestException("Request '%s' is not pending.", //$NON-NLS-1$
                            intentRequest);
                }
            } else {
                // Unlike the intent-request branch, this fetch is not limited to first creation.
                if (TRANSIENT_REQUEST_ID != remoteId) {
                    /*
                     * Launching with the remote ID means the request should be fetched.
                     */
                    final PermissionsRequestFactory factory = new PermissionsRequestFactory(getApplicationContext(),
                            new AccessTokenCacheRetriever());
                    final AbstractRequest request = factory.fetchRequest(remoteId);
                    final PermissionsRequestActivity$PermissionsRequestCallback callback =
                            new PermissionsRequestActivity$PermissionsRequestCallback(request,
                                    DeviceCurrency.classKey(PermissionsRequestActivity$PermissionsRequestCallback.class));
                    LevelUpWorkerFragment.attach(DeviceCurrency.nonNull(getSupportFragmentManager()),
                            request, callback);
                } else {
                    throw new PermissionsRequestException(
                            "Missing arguments. Intent extras %s or %s must be set", //$NON-NLS-1$
                            IntentExtras.EXTRA_PERMISSIONS_REQUEST, "permissions_request_id"); //$NON-NLS-1$
                }
            }
        } catch (PermissionsRequestException e) {
            // invalid state or configuration. don't attempt to proceed.
            // Both invalid cases end here. The caller gets RESULT_CANCELED and the activity closes
            // with the overridden exit animation.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected final void onResumeFragments() {
        // A restored fragment is a new instance without the listener field, so the listener is set
        // again here, before super.onResumeFragments() resumes it.
        final String tag = PermissionsRequestFragment.class.getName();
        final PermissionsRequestFragment fragment =
                (PermissionsRequestFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (null != fragment) {
            fragment.connectedAppsListener = mConnectedAppsListener;
        }
        super.onResumeFragments();
    }

    /**
     * Shows a permissions request fragment to the user.
     *
     * @param request the {@link PermissionsRequest}.
     */
    void showPermissionsRequest(final PermissionsRequest request) {
        final String tag = PermissionsRequestFragment.class.getName();
        final FragmentManager fragmentManager = getSupportFragmentManager();

        final PermissionsRequestFragment fragment = PermissionsRequestFragment.newInstance(request);
        // Set before the transaction, so the fragment has its listener from the start.
        fragment.connectedAppsListener = mConnectedAppsListener;
        fragmentManager.beginTransaction().replace(IdRes.levelup_activity_content, fragment, tag).commit();
    }
}
