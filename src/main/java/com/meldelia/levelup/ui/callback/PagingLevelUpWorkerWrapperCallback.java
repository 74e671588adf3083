/*
 * Decorates another worker callback so paged loads can tell when they have reached the end.
 * parseResponse lends this worker's cache helper to the wrapped callback and lets it parse the
 * page. It then records whether the page had content and, only in that case, the server's
 * next-page URL. onSuccess and onFailure pass straight through. After the wrapped onPostExecute
 * runs, the recorded URI becomes the lastPageLoaded flag of the activity's nearby-locations list
 * fragment. The wrapped callback, the URI and the flag go through parcels in a fixed order.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.fragment.AbstractNearbyLocationsListFragment;

import org.json.JSONException;

/**
 * Wraps a callback and records, per page, whether it had results and the next page's URI.
 *
 * @param <T> the type of one page.
 */
public class PagingLevelUpWorkerWrapperCallback<T> extends LevelUpWorkerCallback<T> {

    /**
     * The URI of the next page, or null when there is none.
     */
    public Uri nextPageUri;

    /**
     * Whether the last page had results.
     */
    protected boolean hasResults;

    /**
     * The wrapped callback.
     */
    private final LevelUpWorkerCallback<T> wrapped;

    /**
     * @param workerCallback the callback to wrap.
     */
    public PagingLevelUpWorkerWrapperCallback(final LevelUpWorkerCallback<T> workerCallback) {
        super();
        wrapped = workerCallback;
    }

    /**
     * @param source the parcel to read from.
     */
    public PagingLevelUpWorkerWrapperCallback(final Parcel source) {
        super(source);
        // Reads must mirror writeToParcel exactly: superclass state, then the wrapped callback,
        // then the next URI, then the flag as a byte, where 1 is true and anything else false.
        wrapped = source.readParcelable(PagingLevelUpWorkerWrapperCallback.class.getClassLoader());
        nextPageUri = source.readParcelable(Uri.class.getClassLoader());
        hasResults = 1 == source.readByte();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(wrapped, flags);
        dest.writeParcelable(nextPageUri, flags);
        dest.writeByte((byte) (hasResults ? 1 : 0));
    }

    /**
     * All paging workers run under one tag.
     */
    @Override
    public String getKey() {
        // The key names AbstractAutoNextPagingCallback rather than this class, so every instance
        // returns the same key whatever callback it wraps.
        return AbstractAutoNextPagingCallback.class.getName();
    }

    @Override
    protected T parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        // The helper is handed over before parsing so the wrapped callback parses with this
        // worker's cache helper.
        wrapped.setCacheHelper(getCacheHelper());
        final T page = wrapped.parse(context, response);
        // A null page, or a LocationList with no locations, counts as no results; any other
        // non-null page counts, even an empty result of another type.
        hasResults = null != page
                && !(page instanceof LocationList && ((LocationList) page).getLocations().isEmpty());
        final String next = response.getNextPageUrl();
        // The next-page URL is kept only after a page with results. For example, an empty
        // LocationList that still carries a next URL yields null, which ends the paging.
        nextPageUri = hasResults && null != next ? Uri.parse(next) : null;
        return page;
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final T result) {
        wrapped.onSuccess(activity, result);
    }

    @Override
    protected void onFailure(final FragmentActivity activity, final LevelUpResponse response,
            final boolean isRetry) {
        wrapped.onFailure(activity, response, isRetry);
    }

    /**
     * Tells the locations list whether a next page is left.
     */
    @Override
    public void onPostExecute(final FragmentActivity activity) {
        wrapped.onPostExecute(activity);
        // The flag is set only when the fragment under that tag is a nearby-locations list; a null
        // URI marks the last page as loaded.
        final Fragment list = activity.getSupportFragmentManager().findFragmentByTag(
                AbstractNearbyLocationsListFragment.class.getName());
        if (list instanceof AbstractNearbyLocationsListFragment) {
            ((AbstractNearbyLocationsListFragment) list).lastPageLoaded = null == nextPageUri;
        }
    }
}
