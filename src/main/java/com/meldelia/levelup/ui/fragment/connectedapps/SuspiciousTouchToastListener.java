/*
 * Shows a long toast on the fragment's activity whenever a suspicious touch is reported. The
 * fragment is the only state held, and it supplies both the activity and the strings.
 */
package com.meldelia.levelup.ui.fragment.connectedapps;

import android.widget.Toast;

import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.view.SuspiciousTouchCallback;

final class SuspiciousTouchToastListener implements SuspiciousTouchCallback
{

    /**
     * Fragment reference.
     */
    private final PermissionsRequestFragment fragment;


    /**
     * Simple constructor.
     * 
     * @param permissionsRequestFragment the parent fragment.
     */
    SuspiciousTouchToastListener(final PermissionsRequestFragment permissionsRequestFragment)
    {
        fragment = permissionsRequestFragment;
    }


    @Override
    public final void onSuspiciousTouch()
    {
        // The app name is looked up first and passed as the format argument of the toast message
        // string.
        Toast.makeText(
                fragment.getSherlockActivity(),
                fragment.getString(
                        StringResourceIds.levelup_connected_apps_permissions_request_suspicious_touch_toast,
                        fragment.getString(StringResourceIds.app_name)), Toast.LENGTH_LONG).show();
    }
}
