package com.meldelia.levelup.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.LocationFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for choosing one of the user's favorite locations. - Arguments -
 * <ul>
 * <li>{@link #ARG_STRING_FAVORITE_LOCATIONS_LABEL} - The present favorite
 * locations</li>
 * </ul>
 */
public abstract class AbstractFavoriteLocationPickerDialogFragment
        extends DialogFragment
{
    /**
     * Parcelable {@link Location} that is the current favorite location.
     */
    public static final String ARG_STRING_FAVORITE_LOCATION_LABEL =
            AbstractFavoriteLocationPickerDialogFragment.class.getName() + ".arg.STRING_FAVORITE_LOCATION_LABEL"; //$NON-NLS-1$

    /**
     * Parcelable list of {@link Location}s to choose the favorite
     * {@link com.meldelia.levelup.core.model.Location} from.
     */
    public static final String ARG_STRING_FAVORITE_LOCATIONS_LABEL =
            AbstractFavoriteLocationPickerDialogFragment.class.getName() + ".arg.STRING_FAVORITE_LOCATIONS_LABEL"; //$NON-NLS-1$

    /**
     * The current favorite location, if any.
     */
    private Location selectedLocation;

    /**
     * Possible locations to choose from.
     */
    ArrayList<Location> locations;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Both values come only from the arguments. Without locations the dialog dismisses itself.
        if (args != null)
        {
            selectedLocation = args.getParcelable(ARG_STRING_FAVORITE_LOCATION_LABEL);
            locations = args.getParcelableArrayList(ARG_STRING_FAVORITE_LOCATIONS_LABEL);
        }
        if (locations == null)
        {
            /*
             * Do nothing if no options: no dialog is built.
             */
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {

        // -1 means no row is checked.
        int selectedLocationPosition = -1;

        final Context context = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final List<String> formattedLocationList = new ArrayList<String>();
        final ArrayList<Location> rowLocations = new ArrayList<Location>();

        /*
         * Only add locations that we can format properly.
         */
        for (final Location location : locations)
        {
            // A location whose formatted text is empty gets no row.
            if (!TextUtils.isEmpty(LocationFormatter.formatLocation(location,
                    context)))
            {
                formattedLocationList.add(LocationFormatter.formatLocation(
                        location, context));
                rowLocations.add(location);
            }
        }
        // The rows and locations now share one order, so a row index is a locations index.
        locations = rowLocations;

        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_single_choice,
                        formattedLocationList);

        /*
         * Check the current favorite location in the list.
         */
        if ((selectedLocation != null)
                && !TextUtils.isEmpty(LocationFormatter.formatLocation(
                        selectedLocation, context)))
        {
            // indexOf returns the first entry equal to the selected location. If no entry matches,
            // the position stays -1 and no row is checked.
            for (final Location currentLocation : locations)
            {
                selectedLocationPosition =
                        currentLocation.equals(selectedLocation)
                                ? locations
                                        .indexOf(currentLocation)
                                : selectedLocationPosition;
            }
        }

        // Single-choice list with the favorite row checked. FavoriteLocationClickListener handles
        // the taps.
        builder.setSingleChoiceItems(adapter, selectedLocationPosition,
                new FavoriteLocationClickListener(this));
        builder.setTitle(getString(StringResourceIds.levelup_favorite_location_picker_dialog_title));
        return builder.create();
    }

    /**
     * Called when a favorite location is selected.
     * 
     * @param selectedLocationToSet chosen favorite location from the dialog.
     */
    public abstract void onLocationSelected(
            Location selectedLocationToSet);
}
