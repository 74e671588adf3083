package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragment;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.activity.AllLocationsListActivity;
import com.meldelia.levelup.ui.util.IdGenerator;

/**
 * Base class for fragments that provide a list of location categories.
 * 
 */
public abstract class AbstractCategorySelectionFragment extends SherlockFragment {

    /**
     * Loader ID for the loader that loads the fragment's category data set.
     */
    /* package */static final int LOADER_ID = IdGenerator.nextId();

    /**
     * Key for integer value to store currently selected category.
     */
    private static final String STATE_CATEGORY = AbstractCategorySelectionFragment.class.getName()
            + ".state.INT_CATEGORY";
    /**
     * Key for integer value to store the navigation position.
     */
    private static final String STATE_NAVIGATION_POSITION = AbstractCategorySelectionFragment.class
            .getName()
            + ".state.INT_NAVIGATION_POSITION";
    /**
     * Position in the navigation list.
     */
    /* package */int navigationPosition = Integer.MIN_VALUE;

    /**
     * Selected category ID.
     */
    private int category = -1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState) {
            // The fallback values match the field initialisers: MIN_VALUE means no position, and
            // -1 means no category.
            navigationPosition = savedInstanceState.getInt(STATE_NAVIGATION_POSITION,
                    Integer.MIN_VALUE);
            category = savedInstanceState.getInt(STATE_CATEGORY, -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The loader is requested on every start, not just once in onCreate.
        getLoaderManager().initLoader(
                LOADER_ID, null, new CategoryLoaderCallbacks(
                        this));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are saved even when they are still the sentinels, so a restore reproduces
        // them exactly.
        outState.putInt(STATE_NAVIGATION_POSITION, navigationPosition);
        outState.putInt(STATE_CATEGORY, category);
    }

    /**
     * Retrieve data for the lists.
     */
    protected abstract void reload();

    /**
     * To be implemented by children, this will be called when the data for the categories list has been
     * loaded.
     * 
     * @param categoryList the {@link Cursor} that was loaded.
     */
    protected abstract void onCursorLoaded(Cursor categoryList);

    /**
     * Shows a category of locations.
     * 
     * @param category the category to show
     * @param position the list position chosen. Stored in {@link #navigationPosition}
     * @return True if the category {@link Fragment} could be successfully retrieved and shown; false otherwise.
     */
    protected final boolean selectCategory(final int category, final int position) {
        // The position and category are recorded before the lookup, so they are kept and saved
        // even when this returns false.
        navigationPosition = position;
        this.category = category;

        // The host activity must be an AllLocationsListActivity, otherwise this cast throws.
        final FragmentManager childFragmentManager = ((AllLocationsListActivity) getActivity())
                .getSupportFragmentManager();

        final Fragment potentialContentFragment = childFragmentManager
                .findFragmentById(IdRes.levelup_activity_content);
        final CategoryListFragment contentFragment;
        // A content fragment that is not visible, or is not a CategoryListFragment (the map),
        // counts as absent.
        if (potentialContentFragment instanceof CategoryListFragment
                && potentialContentFragment.isVisible()) {
            contentFragment = (CategoryListFragment) potentialContentFragment;
        } else {
            contentFragment = null;
        }

        final boolean success;
        if (null != contentFragment) {
            contentFragment.setCategory(category);
            success = true;
        } else {
            success = false;
        }

        return success;
    }
}
