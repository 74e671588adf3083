/*
 * Displays one merchant location with its loyalty and web links. newInstance stores the location
 * in the arguments, and onViewCreated fills the text views from it. onActivityCreated starts two
 * loaders on one FullDetailsLoaderCallbacks, one keyed by the location ID and one for loyalty, and
 * their results come back through showLocation and showLoyalty. Web links arrive separately
 * through onWebLinksLoaded. The location field is the shared state: showLocation replaces it, and
 * both the location loader arguments and the link filter read its ID.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.WebLinkListener;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.view.LoyaltySectionView;

/**
 * Shows a location, refreshed from the cache as it is fetched again, with the merchant's loyalty
 * progress and available credit and the location's web links.
 */
public final class LocationFullDetailsFragment extends Fragment implements WebLinkListener {

    /**
     * Parcelable argument: the {@link Location} shown.
     */
    private static final String ARG_LOCATION = LocationFullDetailsFragment.class.getName()
            + ".arg.PARCELABLE_LOCATION"; //$NON-NLS-1$

    /**
     * The id of the location loader.
     */
    static final int LOCATION_LOADER_ID = IdGenerator.nextId();

    /**
     * The id of the loyalty loader.
     */
    static final int LOYALTY_LOADER_ID = IdGenerator.nextId();

    /**
     * The location shown.
     */
    Location location;

    /**
     * @param location the location to show.
     * @return a new fragment.
     */
    public static LocationFullDetailsFragment newInstance(final Location location) {
        final LocationFullDetailsFragment fragment = new LocationFullDetailsFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_LOCATION, location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_location_full_details, container,
                false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This sets the location field, which onActivityCreated reads next. onViewCreated runs
        // first, so the field is not null there.
        showLocation(this, (Location) getArguments().getParcelable(ARG_LOCATION));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle args = new Bundle();
        args.putLong(AbstractLocationDetailsFragment.ARG_LOCATION_ID, location.getId());
        final FullDetailsLoaderCallbacks callbacks = new FullDetailsLoaderCallbacks(this);
        // The same callbacks object serves both IDs, so it receives both loaders' results.
        // initLoader keeps an existing loader under each ID across recreation.
        getLoaderManager().initLoader(LOCATION_LOADER_ID, args, callbacks);
        // The loyalty loader takes no arguments.
        getLoaderManager().initLoader(LOYALTY_LOADER_ID, null, callbacks);
    }

    /**
     * @param fragment the fragment.
     * @param newLocation the location to show.
     */
    static void showLocation(final LocationFullDetailsFragment fragment,
            final Location newLocation) {
        // The field is updated before the views, so later web links are matched against the newly
        // shown location.
        fragment.location = newLocation;
        final View view = fragment.getView();
        ((TextView) view.findViewById(IdRes.levelup_location_name)).setText(newLocation
                .getMerchantName());
        ((TextView) view.findViewById(IdRes.levelup_location_address1)).setText(newLocation
                .getStreetAddress());
        ((TextView) view.findViewById(IdRes.levelup_location_address3)).setText(fragment
                .getString(StringResourceIds.levelup_locations_details_address2_format,
                        newLocation.getLocality(), newLocation.getRegion(),
                        newLocation.getPostalCode()));
        ((TextView) view.findViewById(IdRes.levelup_location_phone)).setText(newLocation
                .getPhone());
        ((TextView) view.findViewById(IdRes.levelup_location_hours)).setText(newLocation
                .getHours());
    }

    /**
     * @param fragment the fragment.
     * @param loyalty the merchant's loyalty.
     */
    static void showLoyalty(final LocationFullDetailsFragment fragment, final Loyalty loyalty) {
        ((LoyaltySectionView) fragment.getView().findViewById(
                IdRes.levelup_location_full_details_loyalty)).setLoyaltyData(loyalty);
    }

    @Override
    public void onWebLinksLoaded(final long locationId, final String[] titles,
            final String[] urls) {
        // Links for another location, or links that arrive after the view is gone, are dropped.
        // For example, links for location 7 change nothing while location 9 is shown.
        if (null == getView() || location.getId() != locationId) {
            return;
        }
        final ViewGroup links =
                (ViewGroup) getView().findViewById(IdRes.levelup_location_full_details_web_links);
        // Clearing first makes a second delivery replace the rows instead of adding duplicates.
        links.removeAllViews();
        // titles and urls are paired by index and the loop runs over titles, so urls must hold at
        // least as many entries. Two titles with two URLs give two rows, each with a click
        // listener for its own URL.
        for (int k = 0; k < titles.length; k++) {
            // The row is inflated without attaching, then added by addView below, so it takes its
            // layout params from links.
            final TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(
                    LayoutIds.levelup_location_full_details_web_link_row, links, false);
            row.setText(titles[k]);
            row.setOnClickListener(new WebLinkClickListener(urls[k]));
            links.addView(row);
        }
    }
}
