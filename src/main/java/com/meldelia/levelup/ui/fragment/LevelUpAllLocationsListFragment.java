/*
 * Lists nearby locations, with a non-selectable first header that holds an auto-scrolling pager of
 * featured locations. loadLocations restarts the nearby loader with the current coordinates, an
 * optional category and the search query. onLocationsLoaded then fills the pager with up to five
 * locations from distinct merchants and fills the list with all of them. setFeaturedShown slides
 * the list up over the pager or back down, and remembers the distance in lastOffset. That offset
 * and the selected category survive rotation through the saved state, and the pager's auto
 * scrolling is stopped in onPause and rescheduled in onResume.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.android.volley.toolbox.ImageLoader;
import com.meldelia.levelup.core.util.NullUtils;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.adapter.FeaturedLocationAdapter;
import com.meldelia.levelup.ui.adapter.ListSource;
import com.meldelia.levelup.ui.adapter.LocationListAdapter;
import com.meldelia.levelup.ui.adapter.NearbyHeaderAdapter;
import com.meldelia.levelup.ui.adapter.ProximateListAdapter;
import com.meldelia.levelup.ui.image.ImageLoaders;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.util.AutoScrollHandler;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Fragment that shows a list of featured locations as well as a list of nearby locations.
 */
public final class LevelUpAllLocationsListFragment
        extends
        AbstractNearbyLocationsListFragment
        implements
        CategoryListFragment {

    /**
     * Key for the current category selected by the user.
     */
    private static final String STATE_INT_CATEGORY = LevelUpAllLocationsListFragment.class
            .getName() + ".state.INT_CATEGORY";

    /**
     * The key for restoring the last offset after rotation.
     */
    private static final String STATE_LAST_OFFSET = LevelUpAllLocationsListFragment.class
            .getName() + ".state.LAST_OFFSET";

    /**
     * Create a new instance of {@link LevelUpAllLocationsListFragment}.
     *
     * @return the fragment instance.
     */
    public static LevelUpAllLocationsListFragment newInstance() {
        return new LevelUpAllLocationsListFragment();
    }

    /**
     * Remote image loader. Assigned in onCreate.
     */
    private ImageLoader imageLoader;

    /**
     * Keeps track of the selected category, in case the fragment needs to be restored, such as on
     * rotation.
     */
    private int selectedCategory = -1;

    /**
     * Keeps track of the last offset in order to recreate the list.
     */
    int lastOffset = -1;

    /**
     * Search query passed to the loader.
     */
    String searchQuery = null;

    /**
     * ViewPager that displays featured locations.
     */
    ViewPager featuredPager;

    /**
     * ListView that displays loading indicators and results.
     */
    ListView listView;

    /**
     * Scrolls the featured pager automatically.
     */
    private AutoScrollHandler featuredPagerController;

    /**
     * Moves the list back down to uncover the featured pager, or up to cover it, animating the
     * change.
     *
     * @param fragment the fragment.
     * @param shown whether the featured pager should be uncovered.
     */
    static void setFeaturedShown(final LevelUpAllLocationsListFragment fragment,
            final boolean shown) {
        // The list's bottom margin doubles as the state: 0 means the pager is uncovered and a
        // negative value means it is covered, so repeating the same request does nothing.
        final FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) fragment.listView.getLayoutParams();
        final int offset;

        // A height of 0 means the pager has not been laid out yet, for example just after
        // rotation, so the offset saved in lastOffset is used instead.
        if (fragment.featuredPager.getHeight() == 0) {
            offset = fragment.lastOffset;
        } else {
            offset = fragment.featuredPager.getHeight();
        }

        final ObjectAnimator animator;

        if (shown) {
            if (layoutParams.bottomMargin < 0) {
                layoutParams.bottomMargin = 0;
                fragment.listView.setLayoutParams(layoutParams);
                // With a pager height of 240, uncovering resets the margin to 0 and animates
                // translationY from -240 back to 0.
                animator = ObjectAnimator.ofFloat(fragment.listView, "translationY", -offset, 0.0F);
                fragment.lastOffset = offset;
            } else {
                animator = null;
            }
        } else if (layoutParams.bottomMargin == 0) {
            // The negative margin makes the list taller by offset, so after it is translated up
            // its bottom edge still reaches the bottom of the frame.
            layoutParams.bottomMargin = -offset;
            fragment.listView.setLayoutParams(layoutParams);
            // With a pager height of 240, the margin becomes -240 and the list slides from 0 to
            // -240, which covers the pager.
            animator = ObjectAnimator.ofFloat(fragment.listView, "translationY", 0.0F, -offset);
            fragment.lastOffset = offset;
        } else {
            animator = null;
        }

        if (animator != null) {
            // Both directions animate over 300 ms.
            animator.setDuration(300L);
            animator.start();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader must exist before the first onLocationsLoaded, which passes it to the
        // featured adapter.
        imageLoader = ImageLoaders.getInstance(NullUtils.ensure(getActivity()));
        if (savedInstanceState != null) {
            selectedCategory = savedInstanceState.getInt(STATE_INT_CATEGORY, -1);
            // getInt returns 0 for a missing key, and onSaveInstanceState writes the offset only
            // when it is positive, so an absent offset leaves lastOffset at -1.
            if (savedInstanceState.getInt(STATE_LAST_OFFSET) != 0) {
                lastOffset = savedInstanceState.getInt(STATE_LAST_OFFSET);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the controller's pending messages with code 0 while the fragment is paused;
        // onResume schedules the next page again.
        featuredPagerController.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        featuredPagerController.scheduleNextPage();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_INT_CATEGORY, selectedCategory);
        if (lastOffset > 0) {
            outState.putInt(STATE_LAST_OFFSET, lastOffset);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Layout params for the featured container
        final AbsListView.LayoutParams featuredListviewParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

        listView = ViewFinder.findView(view, android.R.id.list);

        // Set up the featured container
        final FrameLayout featuredContainer = new FrameLayout(getActivity());
        featuredContainer.setLayoutParams(featuredListviewParams);

        View.inflate(getActivity(), LayoutIds.levelup_places_list_featured,
                featuredContainer);

        // The footer is inflated against the list for its layout params but is not attached until
        // addFooterView.
        footerView = getLayoutInflater(savedInstanceState).inflate(
                LayoutIds.levelup_places_list_loading_footer, listView, false);

        // Add the featured container as the first listview item
        listView.addHeaderView(featuredContainer, null, false);

        // Add the loading more results footer
        listView.addFooterView(footerView);

        listView.setEmptyView(view.findViewById(android.R.id.empty));

        // Scroll events go to FeaturedScrollListener, which is given this fragment.
        listView.setOnScrollListener(new FeaturedScrollListener(this));

        featuredPager = ViewFinder.findView(featuredContainer,
                IdRes.levelup_places_list_featured_pager);

        // featuredPagerController is created here, so onPause and onResume depend on onViewCreated
        // having run first.
        featuredPagerController = new AutoScrollHandler(featuredPager);

        setContentShown(false);

        // Nothing loads until a latitude and longitude are known.
        loadLocations();
    }

    @Override
    public final void setListShown(final boolean shown) {
        // Showing the list means hiding the empty view, and hiding the list shows it.
        setEmptyShown(!shown);
    }

    /**
     * Sets the search query and initiates the search.
     *
     * @param searchQuery the search query.
     */
    public void setSearchQuery(final String searchQuery) {
        this.searchQuery = searchQuery;
        loadLocations();
    }

    /**
     * Listener for category spinner.
     *
     * @param newCategory the newly selected category.
     */
    @Override
    public final void setCategory(final int newCategory) {
        // Selecting the current category again triggers no reload.
        if (selectedCategory != newCategory) {
            // the user has selected a new category
            selectedCategory = newCategory;
            // The flag is set on the callbacks before loadLocations restarts the loader.
            listLoaderCallbacks.reloadRequested = true;
            loadLocations();
        }
    }

    @Override
    public final void onLocationsLoaded(final List<ProximateLocation> locations) {

        final ListView listView =
                ViewFinder.findView(getView(), android.R.id.list);
        listView.setOnItemClickListener(itemClickListener);

        final List<ProximateLocation> featuredLocations =
                new ArrayList<ProximateLocation>();

        // For merchants A, A, B, C, D, E, F in order, the featured list becomes the first A, then
        // B, C, D and E, and the loop stops at five.
        final HashSet<Long> seenMerchantIds = new HashSet<Long>();

        for (final ProximateLocation location : locations) {
            long merchantId = location.location.getMerchantId();

            if (seenMerchantIds.contains(merchantId)) {
                continue;
            }

            featuredLocations.add(location);
            seenMerchantIds.add(merchantId);

            if (featuredLocations.size() >= 5) {
                break;
            }

        }

        // The pager sits inside the list's header view, so it is found through the list.
        final ViewPager pager =
                (ViewPager) listView
                        .findViewById(IdRes.levelup_places_list_featured_pager);

        ProximateListAdapter pageAdapter =
                (ProximateListAdapter) pager.getAdapter();

        // The first load creates the featured adapter; later loads replace its items in place so
        // the pager keeps its adapter.
        if (null == pageAdapter) {
            pager.setAdapter(new FeaturedLocationAdapter(NullUtils.ensure(getActivity()),
                    featuredLocations, new FeaturedClickListener(this),
                    NullUtils.ensure(imageLoader)));
        } else {
            pageAdapter.setItems(featuredLocations);
        }

        // Because the list has a header and a footer, getAdapter returns the HeaderViewListAdapter
        // wrapper rather than the adapter passed to setAdapter.
        HeaderViewListAdapter headerAdapter =
                (HeaderViewListAdapter) listView.getAdapter();

        // The first load wraps a new LocationListAdapter in a NearbyHeaderAdapter, and later loads
        // reach that adapter through getWrappedAdapter and treat it as a ListSource.
        if (headerAdapter == null) {
            final LocationListAdapter locationAdapter =
                    new LocationListAdapter(NullUtils.ensure(getActivity()
                            .getApplicationContext()));

            if (locations != null) {
                locationAdapter.setItems(locations);
            }

            listView.setAdapter(new NearbyHeaderAdapter(locationAdapter));
        } else {
            ((ListSource) headerAdapter.getWrappedAdapter()).setItems(locations);
        }
    }

    @Override
    protected final void createItemClickListener() {
        // createLoaderCallbacks passes this listener to the callbacks, so it must be created
        // before them.
        itemClickListener = new NearbyItemClickListener(this);
    }

    @Override
    protected final void createLoaderCallbacks() {
        listLoaderCallbacks =
                new NearbyLoaderCallbacks(this, NullUtils.ensure(itemClickListener));
    }

    @Override
    protected final void loadLocations() {
        // Without both coordinates no loader is started.
        if ((null != latitude) && (null != longitude)) {
            final Bundle loaderArgs = new Bundle(4);

            loaderArgs.putDouble("latitude", latitude);
            loaderArgs.putDouble("longitude", longitude);

            // The default category of -1 is left out of the arguments, which means no category
            // filter is sent.
            if (-1 != selectedCategory) {
                loaderArgs.putInt("category", selectedCategory);
            }
            // The query key is always written, even when the query is null.
            loaderArgs.putString("search_query", searchQuery);

            // restartLoader drops the previous loader's results and reloads with the new
            // arguments, which lets a category or query change take effect.
            getLoaderManager().restartLoader(NearbyLoaderCallbacks.LOADER_ID, loaderArgs,
                    listLoaderCallbacks);
        }
    }
}
