/*
 * Shows one location's details. It reads a Location parcel from the launching intent and places a
 * details fragment, built from that location's id, into the content container. launch builds the
 * intent through IntentFactory with ACTION_VIEW and the location extra, and onCreate rejects an
 * intent that lacks it.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * Shows a {@link Location}
 */
public class LocationDetailsActivity extends AbstractLevelUpActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_location_details);
        setTitle(StringResourceIds.levelup_title_location_details);

        // The check runs after setContentView but before any fragment is created, so a missing
        // extra throws IllegalArgumentException during creation.
        if (!getIntent().hasExtra(EXTRA_LOCATION)) {
            throw new IllegalArgumentException("location cannot be null");
        }

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation. Only the location id goes into the fragment's arguments, not the
        // whole Location.
        if (null == savedInstanceState) {
            final LocationDetailsActivity$LocationDetailsFragment fragment =
                    LocationDetailsActivity$LocationDetailsFragment.newInstance(((Location) getIntent()
                            .getParcelableExtra(EXTRA_LOCATION)).getId());

            getSupportFragmentManager().beginTransaction() //
                    .replace(IdRes.levelup_activity_content, fragment, //
                            fragment.getClass().getName()).commit();
        }
    }

    /**
     * Launch LocationDetailsActivity.
     * 
     * @param context the Context creating this activity
     * @param location the location to display details of.
     */
    public static void launch(final Context context, final Location location) {
        // Create an Intent that is filtered towards the location details
        // screen.
        final Intent intent =
                IntentFactory.createIntent(context,
                        StringResourceIds.levelup_activity_location_details);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(LocationFullDetailsActivity.EXTRA_LOCATION, location);

        // Start the details activity.
        context.startActivity(intent);
    }
}
