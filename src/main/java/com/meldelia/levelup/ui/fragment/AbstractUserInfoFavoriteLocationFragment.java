package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.net.user.UserProfileBuilder;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.LocationFormatter;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract User information collection display Fragment.
 */
public abstract class AbstractUserInfoFavoriteLocationFragment extends AbstractUserInfoFragment {

    /**
     * The loader ID for use in the loader manager.
     */
    private static final int loaderId = IdGenerator.nextId();

    /**
     * Extra key for the parcelable list of locations.
     */
    private static final String locationsExtra = AbstractUserInfoFavoriteLocationFragment.class.getName()
            + ".extra.PARCELABLE_LOCATIONS";

    /**
     * Extra key for the parcelable saved favorite location.
     */
    private static final String favoriteLocationExtra = AbstractUserInfoFavoriteLocationFragment.class.getName()
            + ".extra.PARCELABLE_FAVORITE_LOCATION";

    /**
     * The locations to populate the DialogFragment with.
     */
    /* package */List<Location> locations;

    /**
     * The currently chosen favorite location.
     */
    /* package */Location favoriteLocation;

    /**
     * Show the favorite location picker dialog, unless it is already showing.
     */
    /* package */void showFavoriteLocationPicker() {
        // The tag lookup stops a second tap, or a dialog restored by the system, from stacking
        // another picker.
        if (getChildFragmentManager()
                .findFragmentByTag(AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl.class.getName()) == null) {
            AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl.newInstance(favoriteLocation, locations)
                    .show(getChildFragmentManager(),
                    AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl.class.getName());
        }
    }

    /**
     * Set the available locations and select the user's saved favorite among them.
     *
     * @param inLocations the loaded locations.
     */
    /* package */void setLocations(final List<Location> inLocations) {
        locations = inLocations;
        // Locations and the user may arrive in either order. Selection runs after each and does
        // nothing until both are present.
        selectFavoriteLocation();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState) {
            locations = savedInstanceState.getParcelableArrayList(locationsExtra);
            favoriteLocation = savedInstanceState.getParcelable(favoriteLocationExtra);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewFinder.findView(getView(), IdRes.levelup_user_favorite_location)
                .setOnClickListener(new FavoriteLocationClickListener(this));

        // A restored choice is shown at once, without waiting for locations to reload.
        if (null != favoriteLocation) {
            showFavoriteLocation(favoriteLocation);
        }

        getLoaderManager().initLoader(loaderId, null, new LocationsLoaderCallbacks(this));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // This cast needs locations to be an ArrayList or null. Any other List type throws
        // ClassCastException.
        outState.putParcelableArrayList(locationsExtra, (ArrayList<Location>) locations);
        outState.putParcelable(favoriteLocationExtra, favoriteLocation);
    }

    @Override
    protected final UserProfileBuilder buildUserUpdate() {
        final UserProfileBuilder builder = super.buildUserUpdate();

        // With no choice made, the superclass builder is returned unchanged.
        if (null != favoriteLocation) {
            builder.putCustomAttribute("favorite_location",
                    String.valueOf(favoriteLocation.getId()));
        }

        return builder;
    }

    @Override
    protected final void populateFields(final User inUser) {
        // When this.user is already set, this call is ignored.
        if (null == this.user) {
            super.populateFields(inUser);

            selectFavoriteLocation();
        }
    }

    /**
     * Select the user's saved favorite location if it is among the loaded locations and none is
     * chosen yet.
     */
    /* package */final void selectFavoriteLocation() {
        // Runs only when both user and locations are present, and never replaces a choice already
        // made.
        if (null == user
                || null == locations
                || null != favoriteLocation) {
            return;
        }

        final String locationIdString = user.getCustomAttributes().get("favorite_location");
        // An empty or absent attribute selects nothing. A non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(locationIdString)) {
            for (final Location location : locations) {
                // The loop does not stop at a match, so with duplicate ids the last matching
                // location is kept.
                if (location.getId() == Long.valueOf(locationIdString)) {
                    favoriteLocation = location;
                    showFavoriteLocation(location);
                }
            }
        }
    }

    /**
     * Show the user's favorite location.
     *
     * @param inFavoriteLocation the user's favorite location.
     */
    /* package */void showFavoriteLocation(final Location inFavoriteLocation) {
        final TextView favoriteLocationTextView = ViewFinder.findView(getView(), IdRes.levelup_user_favorite_location);
        // Stored even when null. The text is updated only for a non-null location.
        favoriteLocation = inFavoriteLocation;
        if (null != inFavoriteLocation) {
            favoriteLocationTextView.setText(LocationFormatter.format(inFavoriteLocation, getActivity()));
        }
    }

}
