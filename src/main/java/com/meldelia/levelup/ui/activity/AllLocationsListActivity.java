/*
 * Shows every location as a searchable list, with a map that can replace the list when Google Play
 * services are usable. First creation adds the list fragment and a view-less category fragment,
 * and it starts a categories fetch tied to the category content URI. The search text is saved
 * across recreation and passed to the list fragment by setFilterText. Location pages are fetched
 * by worker fragments that share one auto-paging callback. The options menu hides search and the
 * map item while the map is showing.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.HttpRequestFactory;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.user.BaseRequestFactory;
import com.meldelia.levelup.core.net.request.factory.CategoryRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LocationRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LocationRequestFactoryImpl;
import com.meldelia.levelup.core.storage.provider.CategoryContract;
import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.core.util.BuildVersion;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.AbstractAutoNextPagingCallback;
import com.meldelia.levelup.ui.callback.CategoriesCacheCallback;
import com.meldelia.levelup.ui.callback.LocationListRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractCategorySelectionFragment;
import com.meldelia.levelup.ui.fragment.AbstractLocationsMapFragment;
import com.meldelia.levelup.ui.fragment.AbstractNearbyLocationsListFragment;
import com.meldelia.levelup.ui.fragment.CategorySelectionListFragment;
import com.meldelia.levelup.ui.fragment.LevelUpAllLocationsListFragment;
import com.meldelia.levelup.ui.fragment.LevelUpLocationsMapFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.widget.SavedStateSearchView;

/**
 * Lists all locations, with a search filter and an optional map.
 */
public class AllLocationsListActivity extends AbstractLocationListActivity {

    /**
     * A key for the current user query.
     */
    private static final String STATE_FILTER_TEXT = AllLocationsListActivity.class.getName()
            + ".state.STATE_STRING_FILTER_TEXT";

    /**
     * The current user query.
     */
    protected String filterText;

    /**
     * true, if the map can be shown.
     * 
     * @see #onResume()
     */
    protected boolean mapAvailable = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_locations_list);
        setTitle(StringResourceIds.levelup_title_all_locations_list);

        // On first creation, the list fragment and a view-less category fragment go into one
        // transaction. The categories fetch also starts here.
        if (savedInstanceState == null) {
            final LevelUpAllLocationsListFragment allLocationsListFragment =
                    LevelUpAllLocationsListFragment.newInstance();

            final FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();

            // The list is tagged with the nearby-list base class name, and
            // getAllLocationsListFragment and setFilterText look it up by that same tag.
            fragmentTransaction.add(IdRes.levelup_activity_content,
                    allLocationsListFragment,
                    AbstractNearbyLocationsListFragment.class.getName());

            final CategorySelectionListFragment categorySelectionListFragment =
                    new CategorySelectionListFragment();

            // Added without a container ID, so this category fragment has no view in the layout.
            fragmentTransaction.add(categorySelectionListFragment,
                    AbstractCategorySelectionFragment.class.getName());

            final FragmentManager fragmentManager = getSupportFragmentManager();

            final BaseRequestFactory requestFactory = new CategoryRequestFactory(this);

            // The categories worker is attached apart from the pending transaction: a GET for
            // categories whose results go to CategoriesCacheCallback with this context's category
            // content URI.
            LevelUpWorkerFragment.attach(
                    fragmentManager,
                    new LevelUpRequest(requestFactory.context, HttpMethod.GET, "v14",
                            "categories", null, null),
                    new CategoriesCacheCallback(),
                    CategoryContract.getContentUri(this), null, null);

            // Nothing in this transaction is applied until commit, so the list and category
            // fragments are added together.
            fragmentTransaction.commit();

        } else {
            // On recreation only the filter text is restored here, because the fragment manager
            // brings back the fragments itself.
            setFilterText(savedInstanceState.getString(STATE_FILTER_TEXT));
        }
        // The list loader is started on first creation; after recreation the retained loader is
        // bound to this activity's callbacks.
        getSupportLoaderManager().initLoader(listLoaderId, null, listLoaderCallbacks);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // The listener gets this activity and is notified of back-stack changes, such as the map
        // being pushed or popped.
        fragmentManager.addOnBackStackChangedListener(new BackStackChangeListener(this));

    }

    /**
     * @return the all locations list fragment, or null if it has not been added
     */
    LevelUpAllLocationsListFragment getAllLocationsListFragment() {
        // Returns null when no fragment has the tag, and the cast assumes the tagged fragment is
        // the list added in onCreate.
        return (LevelUpAllLocationsListFragment) getSupportFragmentManager()
                .findFragmentByTag(AbstractNearbyLocationsListFragment.class.getName());
    }

    /**
     * Sets the filter text.
     * 
     * @param filterText the text
     */
    void setFilterText(final String filterText) {
        // The field is set first, so onSaveInstanceState keeps the text even when no list fragment
        // is found yet.
        this.filterText = filterText;

        final LevelUpAllLocationsListFragment allLocationsListFragment =
                (LevelUpAllLocationsListFragment) getSupportFragmentManager()
                        .findFragmentByTag(
                                AbstractNearbyLocationsListFragment.class.getName());

        // Without a list fragment the text is only stored in the field.
        if (null != allLocationsListFragment) {
            allLocationsListFragment.setSearchQuery(this.filterText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The map needs two things: a supported platform version and a SUCCESS status from Play
        // services. For example, a status of SERVICE_MISSING makes mapAvailable false whatever the
        // version.
        final boolean supportPlayServicesAvailable =
                BuildVersion.isSupported(getApplicationContext());

        final int playServicesStatus =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // This is recomputed on each resume, so a change in Play services status while paused
        // shows up on the next resume.
        mapAvailable = (ConnectionResult.SUCCESS == playServicesStatus)
                & supportPlayServicesAvailable;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // filterText may be null; it is saved as null and restored as null through setFilterText.
        outState.putString(STATE_FILTER_TEXT, filterText);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        getSupportMenuInflater().inflate(StringIds.levelup_all_locations_list_activity, menu);

        final MenuItem searchViewItem = DeviceCurrency
                .nonNull(
                        DeviceCurrency
                                .nonNull(menu)
                                .findItem(IdRes.levelup_places_list_search));

        final SavedStateSearchView searchView =
                DeviceCurrency.nonNull((SavedStateSearchView) searchViewItem.getActionView());

        // The listener gets this activity so collapsing the search view can act on the activity.
        searchView.setCollapsibleActionListener(new CollapsibleActionListener(this));

        // When not iconified by default, the expanded action shows the query field at once instead
        // of a search icon.
        searchView.setIconifiedByDefault(false);

        // bind the SearchView listener.
        searchView.setOnQueryTextListener(new QueryTextListener(this, searchView));

        /*
         * Restore the previous query, if there was one.
         */
        if (!TextUtils.isEmpty(filterText)) {
            searchView.setCurrentQuery(filterText);

            searchViewItem.expandActionView();

            searchView.setQuery(filterText, false);
        }

        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final boolean supportResult = super.onPrepareOptionsMenu(menu);

        // The map item shows only when the map is usable and not already on screen, and search is
        // hidden whenever the map is visible.
        menu.findItem(IdRes.levelup_places_list_map).setVisible(
                mapAvailable && !isMapVisible());
        menu.findItem(IdRes.levelup_places_list_search).setVisible(!isMapVisible());

        return supportResult;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        boolean result = false;
        if (IdRes.levelup_places_list_map == id) {

            // Find the fragment
            final FragmentManager supportFragmentManager = getSupportFragmentManager();

            final FragmentTransaction fragmentTransaction =
                    supportFragmentManager.beginTransaction();

            // A map fragment that is already tagged is reused; a new one is created only when the
            // lookup finds nothing.
            AbstractLocationsMapFragment mapFragment = (AbstractLocationsMapFragment)
                    supportFragmentManager
                            .findFragmentByTag(AbstractLocationsMapFragment.class.getName());

            if (null == mapFragment) {
                mapFragment = LevelUpLocationsMapFragment.newInstance();
            }

            // replace the fragment and add to the back stack

            fragmentTransaction.addToBackStack(AbstractLocationsMapFragment.class.getName());

            // The map replaces the list in the content container; the back-stack entry named after
            // the map class lets Back bring the list back.
            fragmentTransaction
                    .replace(IdRes.levelup_activity_content, mapFragment,
                            AbstractLocationsMapFragment.class.getName());
            fragmentTransaction.commit();
            result = true;
        }

        // Any item other than the map, including items the superclass handles, falls through to
        // the superclass.
        if (!result) {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected final LocationRequestFactory createLocationRequestFactory(
            final Context context) {

        // Unlike the paging callback's factory, this one uses the given context as is, not its
        // application context.
        return new LocationRequestFactoryImpl(context, new AccessTokenCacheRetriever(),
                new HttpRequestFactory(context));
    }

    @Override
    protected final void startRequest(final AbstractRequest request) {

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Try to get one from the FragmentManager (e.g., rotation).
        @SuppressWarnings("unchecked")
        final LevelUpWorkerFragment<LocationList> fragment =
                (LevelUpWorkerFragment<LocationList>)
                        fragmentManager.findFragmentByTag(
                                AbstractAutoNextPagingCallback.class.getName());

        // If there is a Fragment, get its callback (so we don't create 2+
        // callbacks in the same request); otherwise create one.
        final AllLocationsListActivity$LocationListAutoNextPagingCallback callback;
        // Reusing the callback of a worker already tagged, for example after rotation, keeps one
        // callback for the request chain; the cast assumes it is the paging callback.
        if (null != fragment) {
            callback = (AllLocationsListActivity$LocationListAutoNextPagingCallback) fragment
                    .getCallback();
        } else {
            // A new paging callback wraps a LocationListRefreshCallback, which receives the
            // results.
            callback = new AllLocationsListActivity$LocationListAutoNextPagingCallback(
                    new LocationListRefreshCallback());
        }

        final LevelUpWorkerFragment<LocationList> workerFragment = LevelUpWorkerFragment
                .newInstance(request, callback, LocationContract.getContentUri(this), null,
                        null);

        // commitAllowingStateLoss does not throw when called after state has been saved, where a
        // plain commit would; the added worker can then be lost if the activity is recreated.
        fragmentManager.beginTransaction().add(workerFragment,
                AbstractAutoNextPagingCallback.class.getName()).commitAllowingStateLoss();
    }

    /**
     * @return true, if the map fragment is visible
     */
    private boolean isMapVisible() {
        final Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(
                AbstractLocationsMapFragment.class.getName());

        // False when no map fragment is tagged, or when one is attached but not currently visible.
        return mapFragment != null && mapFragment.isVisible();
    }
}
