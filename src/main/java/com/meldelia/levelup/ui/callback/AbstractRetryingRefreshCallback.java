/*
 * Gives a refresh callback its own worker tag and a failure policy. The request and key are kept
 * and parcelled so that onFailure can pass them, with this callback, to
 * LevelUpWorkerFragment.retry, or to the error dialog whose Retry button sends them again.
 * Subclasses change how often requests are resent by overriding shouldRetry, or change what
 * happens afterwards in onRetriesExhausted.
 */
package com.meldelia.levelup.ui.callback;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.RequestRetryingErrorDialogFragment;

/**
 * Keyed refresh callback. A failure goes to {@link #shouldRetry}: if true (by default for a first
 * failure) the request is sent again at once as a retry; else {@link #onRetriesExhausted} calls
 * {@link #onRetry}, which shows the {@link RequestRetryingErrorDialogFragment} (Retry sends again).
 */
public abstract class AbstractRetryingRefreshCallback extends LevelUpWorkerCallback<Parcelable> {

    /**
     * The request, sent again on a retry.
     */
    private final AbstractRequest request;

    /**
     * The key (tag) the worker and this callback run under.
     */
    private final String key;

    /**
     * @param request the request.
     * @param tag the tag to store the callback with.
     */
    public AbstractRetryingRefreshCallback(final AbstractRequest request, final String tag) {
        super();
        this.request = request;
        key = tag;
    }

    /**
     * @param in the parcel to read from.
     */
    public AbstractRetryingRefreshCallback(final Parcel in) {
        super(in);
        // Read in the order writeToParcel writes them, after the base class's cache helper.
        request = in.readParcelable(AbstractRequest.class.getClassLoader());
        key = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(request, flags);
        dest.writeString(key);
    }

    @Override
    public final String getKey() {
        return key;
    }

    /**
     * Retries when {@link #shouldRetry} says so, else hands over to {@link #onRetriesExhausted}.
     */
    @Override
    protected void onFailure(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {
        if (shouldRetry(activity, response, isRetry)) {
            // The request is resent with this same callback and key. With the default shouldRetry,
            // a run failing with isRetry false is sent again; if that run fails with isRetry true,
            // onRetriesExhausted shows the dialog instead.
            LevelUpWorkerFragment.retry(activity.getSupportFragmentManager(), request, this, key);
        } else {
            onRetriesExhausted(activity, response, isRetry);
        }
    }

    /**
     * @param activity the current activity.
     * @param response the failed response.
     * @param isRetry whether the failed run was a retry.
     * @return whether to send the request again at once; only a first failure is retried.
     */
    public boolean shouldRetry(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {
        return !isRetry;
    }

    /**
     * No more automatic retries: offers one through {@link #onRetry}.
     *
     * @param activity the current activity.
     * @param response the failed response.
     * @param isRetry whether the failed run was a retry.
     */
    protected void onRetriesExhausted(final FragmentActivity activity,
            final LevelUpResponse response, final boolean isRetry) {
        onRetry(activity);
    }

    /**
     * Shows the retry dialog for this request, unless one is showing.
     *
     * @param activity the current activity.
     */
    public void onRetry(final FragmentActivity activity) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        final String tag = RequestRetryingErrorDialogFragment.class.getName();
        // The tag is the dialog's class name, not the key, so while any retry dialog is showing,
        // another failing request does not add a second one.
        if (null == manager.findFragmentByTag(tag)) {
            RequestRetryingErrorDialogFragment.newInstance(
                    activity.getString(StringResourceIds.levelup_error_dialog_title_default),
                    activity.getString(StringResourceIds.levelup_error_dialog_msg_io_network),
                    this, request, key).show(manager, tag);
        }
    }
}
