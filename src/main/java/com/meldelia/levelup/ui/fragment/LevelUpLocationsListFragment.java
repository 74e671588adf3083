/*
 * Lists nearby locations under a loading footer, fed by the nearby loader callbacks through
 * onLocationsLoaded. onLoadingComplete does nothing until the public loaded flag is set. Once it
 * is set, it shows the empty view when the list has no rows besides headers and footers. A load
 * error makes the host LocationsListActivity load its next page.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.meldelia.levelup.core.util.NullUtils;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.activity.LocationsListActivity;
import com.meldelia.levelup.ui.adapter.ListSource;
import com.meldelia.levelup.ui.adapter.LocationDetailsAdapter;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.List;

/**
 * Fragment that shows a list of nearby locations.
 */
public class LevelUpLocationsListFragment extends AbstractNearbyLocationsListFragment {
    /**
     * Whether {@link #onLoadingComplete()} is handled.
     */
    public boolean loaded = false;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ListView listView = (ListView) view.findViewById(android.R.id.list);

        // The footer is added before any adapter is set, so getAdapter later returns a
        // HeaderViewListAdapter wrapper.
        footerView = getLayoutInflater(savedInstanceState).inflate(
                LayoutIds.levelup_places_list_loading_footer, listView, false);
        // Add the loading more results footer
        listView.addFooterView(footerView);
        listView.setEmptyView(ViewFinder.findView(view, android.R.id.empty));

        listView.setOnScrollListener(new ListScrollListener(this));

        setContentShown(false);

        loadLocations();
    }

    @Override
    public final void onLocationsLoaded(final List<ProximateLocation> locations) {

        final ListView listView = ViewFinder.findView(getView(), android.R.id.list);
        listView.setOnItemClickListener(itemClickListener);

        HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listView.getAdapter();

        // The first load sets a new LocationDetailsAdapter, and later loads reach it through the
        // wrapper's getWrappedAdapter, used as a ListSource.
        if (headerAdapter == null) {
            final LocationDetailsAdapter adapter = new LocationDetailsAdapter();

            if (locations != null) {
                adapter.setItems(locations);
            }

            listView.setAdapter(adapter);
        } else {
            ((ListSource) headerAdapter.getWrappedAdapter()).setItems(locations);
        }
    }

    @Override
    protected final void createItemClickListener() {
        itemClickListener = new ListItemClickListener(this);
    }

    @Override
    public final void onLoadError(final int errorCode) {
        // The host activity is cast to LocationsListActivity, so this fragment only works inside
        // that activity.
        super.onLoadError(errorCode);
        ((LocationsListActivity) getActivity()).loadNextPage();
    }

    @Override
    public final void onLoadingComplete() {
        if (loaded) {
            final ListView listView = ViewFinder.findView(getView(), android.R.id.list);
            final HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listView.getAdapter();
            // Real rows are the count minus footers and headers; a count of 1 with one footer and
            // no headers gives 0, so the empty view is shown.
            if (headerAdapter.getCount() - headerAdapter.getFootersCount()
                    - headerAdapter.getHeadersCount() == 0) {
                setEmptyShown(true);
            }
            super.onLoadingComplete();
        }
    }

    @Override
    protected final void createLoaderCallbacks() {
        listLoaderCallbacks =
                new NearbyLoaderCallbacks(this, NullUtils.ensure(itemClickListener));
    }

    @Override
    public final void setListShown(final boolean shown) {
        // Here showing the list toggles the whole content area rather than the empty view.
        setContentShown(shown);
    }
}
