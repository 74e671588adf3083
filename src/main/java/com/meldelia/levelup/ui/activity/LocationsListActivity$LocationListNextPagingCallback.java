/*
 * Wraps a location-list worker callback for paged loading. After each page finishes, it clears the
 * list activity's static loading flag so that another page may be requested. It then finds the
 * list fragment by its tag, records whether the page had results, and redraws the list only when
 * it did. CREATOR and the Parcel constructor let LocationsListActivity save the callback in its
 * instance state and restore it.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.PagingLevelUpWorkerWrapperCallback;
import com.meldelia.levelup.ui.fragment.AbstractNearbyLocationsListFragment;
import com.meldelia.levelup.ui.fragment.LevelUpLocationsListFragment;

/**
 * A {@link LevelUpWorkerCallback} for paging {@link LocationList} requests.
 */
final class LocationsListActivity$LocationListNextPagingCallback extends
        PagingLevelUpWorkerWrapperCallback<LocationList> {

    /**
     * Parcelable creator for this {@link Parcelable} class.
     */
    public static final Parcelable.Creator<LocationsListActivity$LocationListNextPagingCallback> CREATOR = //
    newCreator(LocationsListActivity$LocationListNextPagingCallback.class);

    /**
     * @see PagingLevelUpWorkerWrapperCallback#PagingLevelUpWorkerWrapperCallback(LevelUpWorkerCallback)
     */
    public LocationsListActivity$LocationListNextPagingCallback(
            final LevelUpWorkerCallback<LocationList> workerCallback) {
        super(workerCallback);
    }

    /**
     * @see PagingLevelUpWorkerWrapperCallback#PagingLevelUpWorkerWrapperCallback(Parcel)
     */
    public LocationsListActivity$LocationListNextPagingCallback(final Parcel source) {
        super(source);
    }

    @Override
    public final void onPostExecute(final FragmentActivity activity) {
        // The superclass handling runs before the flag is cleared and the list is updated.
        super.onPostExecute(activity);

        // Clearing this static flag reopens loadNextPage in LocationsListActivity, which returns
        // early while the flag is true.
        LocationsListActivity.isLoading = false;

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        final LevelUpLocationsListFragment fragment =
                (LevelUpLocationsListFragment) fragmentManager
                        .findFragmentByTag(AbstractNearbyLocationsListFragment.class.getName());

        // The fragment was looked up under the AbstractNearbyLocationsListFragment class name, the
        // tag LocationsListActivity uses when adding it.
        fragment.loaded = hasResults;

        if (hasResults) {
            fragment.refreshList();
        }
    }
}
