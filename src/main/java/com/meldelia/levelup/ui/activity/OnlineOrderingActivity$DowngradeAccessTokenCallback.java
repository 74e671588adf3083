package com.meldelia.levelup.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.AbstractDowngradeAccessTokenCallback;
import com.meldelia.levelup.ui.fragment.WebViewLoadingFragment;

/**
 * This callback shows online ordering once the downgraded access token has been received.
 */
class OnlineOrderingActivity$DowngradeAccessTokenCallback extends AbstractDowngradeAccessTokenCallback {

    /**
     * Parcelable CREATOR.
     */
    public static final Parcelable.Creator<OnlineOrderingActivity$DowngradeAccessTokenCallback> CREATOR =
            newCreator(OnlineOrderingActivity$DowngradeAccessTokenCallback.class);

    /**
     * Instantiates a new downgrade access token callback.
     *
     * @param loginRequest the access token downgrade request.
     */
    public OnlineOrderingActivity$DowngradeAccessTokenCallback(final AbstractRequest loginRequest) {
        // The key is derived from this class, so every instance of the callback uses the same key.
        super(loginRequest, DeviceCurrency.classKey(OnlineOrderingActivity$DowngradeAccessTokenCallback.class));
    }

    /**
     * Instantiates a new downgrade access token callback from the parcel.
     *
     * @param parcel the parcel to read from.
     */
    public OnlineOrderingActivity$DowngradeAccessTokenCallback(final Parcel parcel) {
        super(parcel);
    }

    /**
     * Create the {@link WebViewLoadingFragment} with the online ordering URL.
     *
     * @param activity the activity to display the {@link WebViewLoadingFragment} on.
     * @param accessToken the downgraded {@link AccessToken}.
     */
    @Override
    protected final void onSuccess(final FragmentActivity activity, final AccessToken accessToken) {
        final String onlineOrderingUrl =
                activity.getString(StringResourceIds.levelup_url_online_ordering);
        // The downgraded token from the response is filled into the online ordering URL resource.
        final String formattedUrl = DeviceCurrency.format(DeviceCurrency.nonNull(onlineOrderingUrl),
                accessToken.getAccessToken());

        // The second argument is the internal-prefix string resource, passed as is to the web view
        // fragment.
        final WebViewLoadingFragment webViewLoadingFragment =
                WebViewLoadingFragment.newInstance(formattedUrl,
                        activity.getString(StringResourceIds.levelup_url_online_ordering_internal_prefix));

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Tagged with the fragment's class name, as the other activities here tag theirs.
        fragmentManager.beginTransaction().add(IdRes.levelup_activity_content, webViewLoadingFragment,
                webViewLoadingFragment.getClass().getName()).commit();
    }
}
