/*
 * Completes an interstitial's action: once the worker's request succeeds, it shows a toast from a
 * string resource id and finishes the activity. The id is parcelled with the callback, so it
 * survives the trip through the worker.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;

/**
 * Once an interstitial's action (feedback, claim) is sent, shows a message and closes the
 * interstitial.
 */
public final class InterstitialActionCallback extends LevelUpWorkerCallback<Parcelable> {

    /**
     * Callback CREATOR.
     */
    public static final Parcelable.Creator<InterstitialActionCallback> CREATOR =
            newCreator(InterstitialActionCallback.class);

    /**
     * The string resource of the message shown on success.
     */
    private final int mMessageId;

    /**
     * @param messageId the string resource of the message shown on success.
     */
    public InterstitialActionCallback(final int messageId) {
        super();
        mMessageId = messageId;
    }

    /**
     * @param in the parcel to read from.
     */
    public InterstitialActionCallback(final Parcel in) {
        super(in);
        mMessageId = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mMessageId);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response) {
        // Nothing from the response is used, so onSuccess always receives null as its result.
        return null;
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final Parcelable result) {
        // The toast is shown before finish, so the message still appears while the interstitial
        // closes.
        Toast.makeText(activity, mMessageId, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
