/*
 * Handles the answer to a login request. parseResponse turns the JSON body into an AccessToken and
 * caches it before any UI code runs; onSuccess then closes the activity with RESULT_OK, and
 * onFailure shows an error dialog. The static showError is package-visible, and the registration
 * callback reuses it for its own failures. All three hooks are final, so subclasses inherit
 * exactly this flow.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.factory.json.AccessTokenJsonFactory;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login: stores the access token that later requests carry and ends the activity with
 * {@code RESULT_OK}; a refusal shows the server's message.
 */
public class AbstractLoginFragment$LoginSubmitCallback extends LevelUpWorkerCallback<AccessToken> {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<AbstractLoginFragment$LoginSubmitCallback> CREATOR =
            newCreator(AbstractLoginFragment$LoginSubmitCallback.class);

    /**
     * Creates the callback.
     */
    public AbstractLoginFragment$LoginSubmitCallback() {
        super();
    }

    /**
     * @param in the parcel to read from.
     */
    public AbstractLoginFragment$LoginSubmitCallback(final Parcel in) {
        super(in);
    }

    /**
     * Shows the first error of a failed response, or the network error when it has none.
     *
     * @param activity the current activity.
     * @param response the failed response.
     */
    /* package */static void showError(final FragmentActivity activity,
            final LevelUpResponse response) {
        // The first error's message wins; a response with no errors, or whose first error has a
        // null message, falls back to the generic network error string.
        String message = response.hasErrors() ? response.errors.get(0).getMessage() : null;
        if (null == message) {
            message = activity.getString(StringResourceIds.levelup_error_dialog_msg_io_network);
        }
        // The dialog goes on the activity's support fragment manager, with its class name as the
        // tag.
        BasicDialogFragment.newInstance(
                activity.getString(StringResourceIds.levelup_error_dialog_title_default), message,
                false).show(activity.getSupportFragmentManager(),
                BasicDialogFragment.class.getName());
    }

    @Override
    protected final AccessToken parseResponse(final Context context,
            final LevelUpResponse response) throws JSONException {
        // new JSONObject throws JSONException when the body is not valid JSON, and the exception
        // leaves this method before the cache is touched.
        final AccessToken token = new AccessTokenJsonFactory().from(new JSONObject(response.data));
        // The token is stored during parsing, so it is already cached by the time onSuccess
        // finishes the activity.
        AccessTokenCacheRetriever.put(context, token);
        return token;
    }

    @Override
    protected final void onSuccess(final FragmentActivity activity, final AccessToken token) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected final void onFailure(final FragmentActivity activity,
            final LevelUpResponse response, final boolean isRetry) {
        showError(activity, response);
    }
}
