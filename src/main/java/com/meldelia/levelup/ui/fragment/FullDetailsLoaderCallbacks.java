/*
 * Serves two loaders from one set of callbacks. The location loader reuses NearbyLocationsLoader
 * with the given arguments, and the loyalty loader loads by the current location's merchant id.
 * Both results arrive as Object, so onLoadFinished tells them apart by their runtime type.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.ui.loader.LoyaltyLoader;
import com.meldelia.levelup.ui.model.ProximateLocation;

import java.util.List;

/**
 * Loads the cached location and the merchant's cached loyalty of a
 * {@link LocationFullDetailsFragment}, again whenever they are fetched.
 */
final class FullDetailsLoaderCallbacks implements LoaderManager.LoaderCallbacks<Object> {

    /**
     * The fragment.
     */
    private final LocationFullDetailsFragment fragment;

    /**
     * @param fragment the fragment.
     */
    FullDetailsLoaderCallbacks(final LocationFullDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Loader<Object> onCreateLoader(final int id, final Bundle args) {
        // The loaders have different result types, so the loader is held as a wildcard and cast
        // once on return.
        final Loader<?> loader;
        if (LocationFullDetailsFragment.LOCATION_LOADER_ID == id) {
            loader = new NearbyLocationsLoader(fragment.getActivity(), args);
        } else if (LocationFullDetailsFragment.LOYALTY_LOADER_ID == id) {
            // fragment.location must already be set before this loader starts, and the merchant id
            // is narrowed to an int.
            loader = new LoyaltyLoader(fragment.getActivity(),
                    (int) fragment.location.getMerchantId());
        } else {
            throw new AssertionError();
        }
        return (Loader<Object>) loader;
    }

    @Override
    public void onLoadFinished(final Loader<Object> loader, final Object data) {
        if (fragment.getActivity().isFinishing()) {
            return;
        }
        // Results are dispatched by runtime type; an empty list, or any other type, is ignored.
        if (data instanceof Loyalty) {
            LocationFullDetailsFragment.showLoyalty(fragment, (Loyalty) data);
        } else if (data instanceof List && !((List<?>) data).isEmpty()) {
            // Only the first entry of the list is shown.
            LocationFullDetailsFragment.showLocation(fragment,
                    ((ProximateLocation) ((List<?>) data).get(0)).location);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Object> loader) {
        // Nothing is kept.
    }
}
