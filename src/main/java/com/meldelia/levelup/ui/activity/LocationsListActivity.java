package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.ConnectivityChecker;
import com.meldelia.levelup.core.net.request.factory.LocationListRequestFactory;
import com.meldelia.levelup.core.net.request.factory.PagingRequestFactory;
import com.meldelia.levelup.core.storage.provider.CacheProvider;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.AbstractAutoNextPagingCallback;
import com.meldelia.levelup.ui.callback.LocationListRefreshCallback;
import com.meldelia.levelup.ui.callback.PagingLevelUpWorkerWrapperCallback;
import com.meldelia.levelup.ui.fragment.AbstractNearbyLocationsListFragment;
import com.meldelia.levelup.ui.fragment.LevelUpLocationsListFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.LocationCacheFactory;

import java.util.Date;

/**
 * Activity to display a list of locations.
 * 
 * @see LevelUpLocationsListFragment
 * @see LevelUpWorkerFragment
 */
public class LocationsListActivity extends AbstractLocationListActivity {
    /**
     * The save state key for the paging callback.
     */
    private final static String callbackStateKey =
            LocationsListActivity.class.getName() + ".state.PARCELABLE_CALLBACK";

    /**
     * Whether or not the next page request is in progress.
     */
    static boolean isLoading = false;

    /**
     * Knows whether there is another location page to list, and wraps the
     * {@link com.meldelia.levelup.ui.callback.LocationListRefreshCallback} that loaded the first
     * page.
     */
    LocationsListActivity$LocationListNextPagingCallback nextPagingCallback;

    @Override
    protected final Runnable getLocationRunnable() {
        return new RetryRunnable(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_locations_list);
        setTitle(StringResourceIds.levelup_title_locations_list);

        // The list fragment's tag is AbstractNearbyLocationsListFragment's class name, which
        // LocationListNextPagingCallback uses to find it. After recreation only the paging
        // callback is restored here.
        if (null == savedInstanceState) {
            LevelUpLocationsListFragment fragment = new LevelUpLocationsListFragment();
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction
                    .add(IdRes.levelup_activity_content, fragment,
                            AbstractNearbyLocationsListFragment.class.getName());
            fragmentTransaction.commit();

        } else {
            // Restores the next-page state saved in onSaveInstanceState. It is null if no request
            // had started before the save.
            nextPagingCallback =
                    (LocationsListActivity$LocationListNextPagingCallback) savedInstanceState
                            .getParcelable(callbackStateKey);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved even when null, and it then restores as null.
        outState.putParcelable(callbackStateKey, nextPagingCallback);
    }

    @Override
    protected final PagingRequestFactory createLocationRequestFactory(final Context context) {
        return new LocationListRequestFactory(context, new AccessTokenCacheRetriever(),
                new ConnectivityChecker(context), LocationCacheFactory.create(context), location);
    }

    @Override
    protected final void startRequest(final AbstractRequest request) {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // An existing worker under this tag keeps its callback, so paging state carries over. That
        // callback must be a LocationListNextPagingCallback.
        final LevelUpWorkerFragment fragment =
                (LevelUpWorkerFragment) //
                fragmentManager.findFragmentByTag(AbstractAutoNextPagingCallback.class.getName());

        final LocationsListActivity$LocationListNextPagingCallback callback;
        if (fragment != null) {
            callback =
                    (LocationsListActivity$LocationListNextPagingCallback) //
                    fragment.getCallback();
        } else {
            // On the first request, the wrapped refresh callback is stamped with the current time.
            callback = new LocationsListActivity$LocationListNextPagingCallback(
                    new LocationListRefreshCallback(new Date()));
        }

        nextPagingCallback = callback;

        // isLoading is static, so it is shared by every instance.
        // LocationListNextPagingCallback.onPostExecute clears it.
        isLoading = true;

        LevelUpWorkerFragment.attach(fragmentManager, request, //
                callback, CacheProvider.getCache(this), null, null);
    }

    /**
     * Queries for the next page in the location list and notifies the
     * {@link LevelUpLocationsListFragment} when the data is ready for display. If
     * {@link #isLoading} is already true, this method will do nothing. If the callback has no next
     * page URI (meaning there is no page after the current one) this method will do nothing.
     */
    public final void loadNextPage() {

        // Try to prevent queuing multiple requests for the next page.
        if (isLoading) {
            return;
        }

        // Nothing happens before startRequest has set a callback, when there is no next page URI,
        // or when the factory returns no request.
        final PagingLevelUpWorkerWrapperCallback nextPagingCallbackLocal = nextPagingCallback;

        if (nextPagingCallbackLocal != null) {

            final PagingRequestFactory requestFactory = createLocationRequestFactory(this);

            final Uri nextPageUri = nextPagingCallbackLocal.nextPageUri;

            final AbstractRequest request =
                    null == nextPageUri ? null : requestFactory.createNextPageRequest(nextPageUri);

            if (null != request) {
                // Set before the worker starts, so further calls return early until onPostExecute
                // clears it.
                isLoading = true;

                LevelUpWorkerFragment.attach(getSupportFragmentManager(), request,
                        nextPagingCallbackLocal);
            }
        }
    }
}
