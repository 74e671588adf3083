package com.meldelia.levelup.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.core.util.DistanceUnit;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.util.DistanceFormatter;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * LevelUp locations adapter.
 */
public final class LocationDetailsAdapter extends ListBackedAdapter<ProximateLocation> {
    /**
     * Constructor.
     */
    public LocationDetailsAdapter() { // NOPMD
        // Do nothing.
    }

    @Override
    protected final int getLayoutResource() { // NOPMD
        return LayoutIds.levelup_whitelabel_list_item_location;
    }

    /**
     * Sets the data on the {@link View} hierarchy.
     *
     * @param convertView a {@link View} which contains the list item layout.
     * @param nullableItem the {@link ProximateLocation} to use for the list item.
     */
    @Override // NOPMD
    protected final void bindItemView(final View convertView,
            final ProximateLocation nullableItem) {
        // A null item leaves the recycled view unchanged.
        if (nullableItem == null) {
            return;
        }

        final TextView locationName =
                (TextView) convertView.findViewById(IdRes.levelup_location_name);
        final TextView locationAddress1 =
                (TextView) convertView.findViewById(IdRes.levelup_location_address1);

        final Location location = nullableItem.location;

        // Show the name if there is one, else the street address in its place.
        final String name = location.getName();

        if (TextUtils.isEmpty(name)) {
            locationName.setText(location.getStreetAddress());
            locationAddress1.setVisibility(View.GONE);
        } else {
            locationName.setText(name);
            // Visibility is reset on every bind because a previous item may have hidden this
            // recycled view.
            locationAddress1.setVisibility(View.VISIBLE);
            locationAddress1.setText(location.getStreetAddress());
        }

        // Toggle location address line 2 visibility
        final TextView address2Line =
                (TextView) convertView.findViewById(IdRes.levelup_location_address2);
        final String locationAddress2 = location.getExtendedAddress();
        // An empty or null extended address hides the line; otherwise it is shown again, since the
        // view may have been hidden before.
        if (TextUtils.isEmpty(locationAddress2)) {
            address2Line.setVisibility(View.GONE);
        } else {
            address2Line.setText(locationAddress2);
            address2Line.setVisibility(View.VISIBLE);
        }

        // Marry up location locality, region and postal code in one line
        final TextView address3Line =
                (TextView) convertView.findViewById(IdRes.levelup_location_address3);
        // The format receives locality, region and postal code in that order.
        address3Line.setText(convertView.getContext().getString(
                StringResourceIds.levelup_locations_details_address2_format,
                location.getLocality(), location.getRegion(), location.getPostalCode()));

        // Default anchorId for relative layout
        int anchorId = address3Line.getId();

        // Toggle location phone visibility
        final TextView locationPhone = (TextView) convertView.findViewById(IdRes.levelup_location_phone);
        // The text is set before the check, so a hidden phone view still holds the empty value.
        locationPhone.setText(location.getPhone());
        if (TextUtils.isEmpty(location.getPhone())) {
            locationPhone.setVisibility(View.GONE);
        } else {
            locationPhone.setVisibility(View.VISIBLE);
            anchorId = locationPhone.getId();
        }

        // Toggle location hours visibility
        final TextView locationHours = (TextView) convertView.findViewById(IdRes.levelup_location_hours);
        locationHours.setText(location.getHours());
        if (TextUtils.isEmpty(location.getHours())) {
            locationHours.setVisibility(View.GONE);
        } else {
            locationHours.setVisibility(View.VISIBLE);
            // Hours come last, so when they are shown the distance always sits beside them.
            anchorId = locationHours.getId();
        }

        // Keep the distance TextView anchored next to the last visible line (anchorId)
        final TextView distance =
                ViewFinder.findView(
                        convertView,
                        IdRes.levelup_location_proximate_distance);
        // Always formatted in miles.
        distance.setText(DistanceFormatter.format(
                DeviceCurrency.nonNull(convertView.getContext()),
                nullableItem.distance, DistanceUnit.MILE));

        final RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) distance.getLayoutParams();
        // The rule is changed only when it differs, so an unchanged row costs no extra layout
        // pass.
        if (layoutParams.getRules()[RelativeLayout.RIGHT_OF] != anchorId) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, anchorId);
            // Editing the rules in place does not trigger a layout by itself, hence the explicit
            // invalidate and requestLayout.
            convertView.invalidate();
            convertView.requestLayout();
        }
    }
}
