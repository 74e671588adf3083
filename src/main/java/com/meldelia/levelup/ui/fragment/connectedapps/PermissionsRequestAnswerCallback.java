/*
 * Handles the server's reply to an accept or decline answer sent from PermissionsRequestFragment.
 * The callback is parcelable, so the request and the accepted flag travel with it to whichever
 * activity is current when the reply arrives. On success it shows a toast that matches the answer
 * and finds the fragment by its class-name tag to tell its listener. On failure it shows a
 * conflict dialog.
 */
package com.meldelia.levelup.ui.fragment.connectedapps;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

/**
 * Ends the sending of an answer to a permissions request: a toast and the fragment's
 * {@link ConnectedAppsListener}, or the error dialog, which finishes the activity.
 */
final class PermissionsRequestAnswerCallback extends LevelUpWorkerCallback<PermissionsRequest> {

    /**
     * Parcelable CREATOR.
     */
    public static final Parcelable.Creator<PermissionsRequestAnswerCallback> CREATOR =
            newCreator(PermissionsRequestAnswerCallback.class);

    /**
     * The request answered.
     */
    private final PermissionsRequest request;

    /**
     * Whether it was accepted.
     */
    private final boolean accepted;

    /**
     * @param request the request answered.
     * @param accepted whether it was accepted.
     */
    PermissionsRequestAnswerCallback(final PermissionsRequest request, final boolean accepted) {
        super();
        this.request = request;
        this.accepted = accepted;
    }

    /**
     * @param in the parcel.
     */
    public PermissionsRequestAnswerCallback(final Parcel in) {
        // Superclass state comes first, matching writeToParcel, which writes it first.
        super(in);
        request = in.readParcelable(PermissionsRequest.class.getClassLoader());
        // The flag is stored as 1 or 0, and any non-zero int reads back as true.
        accepted = 0 != in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(request, flags);
        dest.writeInt(accepted ? 1 : 0);
    }

    @Override
    protected PermissionsRequest parseResponse(final Context context,
            final LevelUpResponse response) {
        // The response body is not read. The result is the request that was answered, which is
        // passed on to the listener.
        return request;
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final PermissionsRequest result) {
        Toast.makeText(activity, accepted
                ? StringResourceIds.levelup_connected_apps_permissions_request_accepted_toast
                : StringResourceIds.levelup_connected_apps_permissions_request_rejected_toast,
                Toast.LENGTH_SHORT).show();
        // The fragment is found by tag rather than kept in a field, so the lookup succeeds only if
        // it was added with its class name as tag.
        final PermissionsRequestFragment fragment =
                (PermissionsRequestFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(PermissionsRequestFragment.class.getName());
        // With no fragment or no listener, the user sees only the toast.
        if (null != fragment && null != fragment.connectedAppsListener) {
            if (accepted) {
                fragment.connectedAppsListener.onPermissionsRequestAccepted(result);
            } else {
                fragment.connectedAppsListener.onPermissionsRequestRejected(result);
            }
        }
    }

    @Override
    protected void onFailure(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {
        // The same conflict title and message appear for every failure, whether or not isRetry is
        // set.
        BasicDialogFragment.newInstance(activity.getString(
                StringResourceIds.levelup_connected_apps_permissions_error_dialog_conflict_title),
                activity.getString(StringResourceIds
                        .levelup_connected_apps_permissions_error_dialog_conflict_message), true)
                .show(activity.getSupportFragmentManager(), BasicDialogFragment.class.getName());
    }
}
