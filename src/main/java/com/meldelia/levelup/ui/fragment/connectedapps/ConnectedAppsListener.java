package com.meldelia.levelup.ui.fragment.connectedapps;

import com.meldelia.levelup.core.model.PermissionsRequest;

/**
 * Told when the user's answer to a permissions request has been sent.
 */
public interface ConnectedAppsListener {

    /**
     * @param request the request the user accepted.
     */
    void onPermissionsRequestAccepted(PermissionsRequest request);

    /**
     * @param request the request the user declined.
     */
    void onPermissionsRequestRejected(PermissionsRequest request);
}
