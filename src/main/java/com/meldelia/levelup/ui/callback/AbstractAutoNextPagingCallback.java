/*
 * Walks every page of a paged request: after the superclass has handled a page, a non-null
 * nextPageUri makes the subclass's LocationRequestFactory build the next page's request, and the
 * subclass starts it. Each started page comes back through onSuccess again, so the chain stops at
 * the first page whose nextPageUri is null, or when the factory returns no request.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.request.factory.LocationRequestFactory;

/**
 * Paging callback that requests the next page by itself after each page that has one.
 *
 * @param <T> the type of one page.
 */
public abstract class AbstractAutoNextPagingCallback<T> extends
        PagingLevelUpWorkerWrapperCallback<T> {

    /**
     * @param wrappedCallback the callback to wrap.
     */
    public AbstractAutoNextPagingCallback(final LevelUpWorkerCallback<T> wrappedCallback) {
        super(wrappedCallback);
    }

    /**
     * @param in the parcel to read from.
     */
    public AbstractAutoNextPagingCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final T result) {
        // The superclass's handling runs before nextPageUri is read and before the next request is
        // started.
        super.onSuccess(activity, result);
        if (null != nextPageUri) {
            final AbstractRequest request =
                    createLocationRequestFactory(activity).createNextPageRequest(nextPageUri);
            if (null != request) {
                startRequest(activity, request);
            }
        }
    }

    /**
     * Starts the next page's request.
     *
     * @param activity the current activity.
     * @param request the request.
     */
    protected abstract void startRequest(FragmentActivity activity, AbstractRequest request);

    /**
     * @param context the context.
     * @return the factory that builds the next page's request.
     */
    protected abstract LocationRequestFactory createLocationRequestFactory(Context context);
}
