package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LocationRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LocationRequestFactoryImpl;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.callback.AbstractAutoNextPagingCallback;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;

/**
 * {@link AbstractAutoNextPagingCallback} for the list of locations.
 */
final class AllLocationsListActivity$LocationListAutoNextPagingCallback extends
        AbstractAutoNextPagingCallback<LocationList> {

    /**
     * {@link Parcelable.Creator} object.
     */
    public static final Parcelable.Creator<AllLocationsListActivity$LocationListAutoNextPagingCallback> CREATOR =
            newCreator(AllLocationsListActivity$LocationListAutoNextPagingCallback.class);

    /**
     * Create a callback to pass to a
     * {@link com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment}.
     * 
     * @param wrappedCallback the callback to wrap
     */
    public AllLocationsListActivity$LocationListAutoNextPagingCallback(
            final LevelUpWorkerCallback<LocationList> wrappedCallback) {
        // The wrapped callback is kept by the superclass; paging is layered on top of it.
        super(wrappedCallback);

    }

    /**
     * Restore a callback from a stored state. Use {@link #CREATOR}, then cast back to this type.
     * 
     * @param in the Parcel from which to read this object
     */
    public AllLocationsListActivity$LocationListAutoNextPagingCallback(final Parcel in) {
        super(in);
    }

    /**
     * The activity is cast, so this callback works only inside an AbstractLocationListActivity.
     * Each next-page request goes back through the activity, which reuses this callback.
     */
    @Override
    protected final void startRequest(final FragmentActivity activity,
            final AbstractRequest request) {
        ((AbstractLocationListActivity) activity).startRequest(request);

    }

    @Override
    protected final LocationRequestFactory createLocationRequestFactory(final Context context) {
        // The application context is used for the location factory, so it is not tied to one
        // activity instance. The HTTP factory gets the context as passed.
        return new LocationRequestFactoryImpl(DeviceCurrency.nonNull(context
                .getApplicationContext()), new AccessTokenCacheRetriever(),
                new HttpRequestFactory(context));
    }

}
