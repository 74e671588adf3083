package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.fragment.dialog.AbstractFavoriteLocationPickerDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation subclass for {@link AbstractFavoriteLocationPickerDialogFragment} that passes the
 * selected location back to the parent fragment.
 */
public final class AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl extends AbstractFavoriteLocationPickerDialogFragment {

    /**
     * Instantiate a new instance.
     *
     * @param inLocation the current location.
     * @param inLocations the list of available locations.
     * @return the new instance.
     */
    public static AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl newInstance(final Location inLocation,
                                                                                final List<Location> inLocations) {
        final AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl fragment =
                new AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl();

        // Passing the data as arguments lets the dialog be rebuilt with the same data when the
        // system recreates it.
        final Bundle args = new Bundle();
        args.putParcelable(ARG_STRING_FAVORITE_LOCATION_LABEL, inLocation);
        // This cast needs an ArrayList or null. Any other List type throws ClassCastException.
        args.putParcelableArrayList(ARG_STRING_FAVORITE_LOCATIONS_LABEL, (ArrayList<Location>) inLocations);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Assumes the dialog was shown from the child fragment manager of an
     * AbstractUserInfoFavoriteLocationFragment. Any other parent fails the cast.
     */
    @Override
    public final void onLocationSelected(final Location inFavoriteLocation) {
        ((AbstractUserInfoFavoriteLocationFragment) getParentFragment()).showFavoriteLocation(inFavoriteLocation);
    }
}
