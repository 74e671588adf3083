/*
 * Ends PermissionsRequestActivity with a result that matches the user's answer; the request
 * argument itself is not used.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.ui.fragment.connectedapps.ConnectedAppsListener;

/**
 * Finishes a {@link PermissionsRequestActivity} once the answer has been sent: RESULT_OK for an
 * accepted request, RESULT_CANCELED for a declined one.
 */
final class PermissionsRequestListener implements ConnectedAppsListener {

    /**
     * The activity.
     */
    private final PermissionsRequestActivity activity;

    /**
     * @param activity the activity.
     */
    PermissionsRequestListener(final PermissionsRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsRequestAccepted(final PermissionsRequest request) {
        // setResult comes before finish so that the calling activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onPermissionsRequestRejected(final PermissionsRequest request) {
        // The same order applies here. A declined request reaches the caller as RESULT_CANCELED,
        // the same code used when a fetched request was no longer pending.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
