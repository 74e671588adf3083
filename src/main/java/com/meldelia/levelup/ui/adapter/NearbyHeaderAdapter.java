/*
 * Wraps a ParcelableAdapter of ProximateLocations in a SectionedAdapter whose headers come from a
 * SectionHeaderProvider, and renders each header as a distance line. New data goes through
 * setItems straight to the wrapped adapter, so this class keeps no list of its own.
 */
package com.meldelia.levelup.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.core.util.DistanceUnit;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.util.DistanceFormatter;

import java.util.List;

/**
 * A {@link SectionedAdapter} for nearby places which displays sectioned header items
 * for locations lists.
 */
public final class NearbyHeaderAdapter extends SectionedAdapter implements
        ListSource<ProximateLocation> {
    /**
     * the original adapter for data items.
     */
    private final ParcelableAdapter<ProximateLocation> adapter; // NOPMD

    /**
     * Constructor.
     * 
     * @param originalAdapter the original adapter for data items.
     */
    public NearbyHeaderAdapter(final ParcelableAdapter<ProximateLocation> originalAdapter) {
        super(originalAdapter, new SectionHeaderProvider());
        // The typed reference is kept so that setItems can reach the wrapped adapter's setItems.
        this.adapter = originalAdapter;
    }

    @Override
    protected final int getHeaderLayoutResource() {
        return LayoutIds.levelup_list_item_header;
    }

    @Override
    protected final void bindHeaderView(final View view, final Object header, final int position) {
        // The header object must be a Float, otherwise this cast throws ClassCastException; it is
        // formatted as a distance in miles.
        final Float feet = (Float) header;
        final TextView headerText = (TextView) view.findViewById(android.R.id.text1);
        // A header layout without android.R.id.text1 is left unbound instead of failing.
        if (headerText != null) {
            final Context context = view.getContext();
            final String formatted =
                    DistanceFormatter.format(
                            DeviceCurrency.nonNull(context), feet, DistanceUnit.MILE);
            // When position is 0 the header uses the "near you" wording, and every other position
            // uses the plain within-distance wording, with the same formatted distance.
            final int format =
                    position == 0 ? StringResourceIds.levelup_locations_list_within_distance_near_you_format
                            : StringResourceIds.levelup_locations_list_within_distance_format;
            headerText.setText(view.getResources().getString(format, formatted));
        }
    }

    @Override
    public final void setItems(final List<ProximateLocation> items) { // NOPMD
        // The wrapped adapter handles the change notification for its own list.
        adapter.setItems(items);
    }
}
