/*
 * Loader callbacks for the category selection fragment. They build a cursor loader over the
 * category content URI sorted by name, hand each finished cursor to onCursorLoaded, and ask the
 * fragment to reload on reset. Every callback accepts only the fragment's LOADER_ID and throws for
 * any other id.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.storage.provider.CategoryContract;

/**
 * Loads the cached categories, sorted by name, into an {@link AbstractCategorySelectionFragment}.
 */
final class CategoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment.
     */
    private final AbstractCategorySelectionFragment fragment;

    /**
     * @param fragment the fragment.
     */
    CategoryLoaderCallbacks(final AbstractCategorySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Only one loader id is served, so any other id means the callbacks were wired to the
        // wrong loader and the call fails hard.
        if (AbstractCategorySelectionFragment.LOADER_ID != id) {
            throw new AssertionError();
        }
        // The null projection, selection and selection arguments ask for all columns of every
        // category, ordered by the "name" column.
        return new CursorLoader(fragment.getActivity(),
                CategoryContract.getContentUri(fragment.getActivity()), null, null, null,
                "name"); //$NON-NLS-1$
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (AbstractCategorySelectionFragment.LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
        // A cursor that arrives while the activity is finishing is dropped rather than shown.
        if (!fragment.getActivity().isFinishing()) {
            fragment.onCursorLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (AbstractCategorySelectionFragment.LOADER_ID != loader.getId()) {
            throw new AssertionError();
        }
        // On reset, control goes back to the fragment's reload instead of being cleared here.
        fragment.reload();
    }
}
