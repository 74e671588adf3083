/*
 * Shows full details for a location passed in the launching intent. On first creation it starts
 * three background requests for that location. One transaction adds the details fragment to the
 * content container and three view-less worker fragments: one refetches the location, one fetches
 * loyalty data for the location's merchant, and one fetches the location's web links. Each worker
 * is tagged with a constant built from this class's name and carries its own callback. The
 * location and loyalty callbacks also receive that same tag.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.user.BaseRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LocationRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LoyaltyRequestFactory;
import com.meldelia.levelup.core.net.request.factory.WebLinkRequestFactory;
import com.meldelia.levelup.core.util.CoreUtils;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.LocationRefreshCallback;
import com.meldelia.levelup.ui.callback.LoyaltyRefreshCallback;
import com.meldelia.levelup.ui.callback.WebLinkRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.LocationFullDetailsFragment;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * Shows full {@link Location} details within a {@link LocationFullDetailsFragment}.
 */
public class LocationFullDetailsActivity extends AbstractLevelUpActivity {

    /**
     * The tag for the {@link LevelUpWorkerFragment} associated with loyalty status request.
     */
    private static final String loyaltyRefreshTag =
            LocationFullDetailsActivity.class.getName() + ".LOYALTY_REFRESH_FRAGMENT";

    /**
     * The tag for the {@link LevelUpWorkerFragment} associated with location refresh request.
     */
    private static final String locationRefreshTag =
            LocationFullDetailsActivity.class.getName() + ".LOCATION_REFRESH_FRAGMENT";

    /**
     * The tag for the {@link LevelUpWorkerFragment} associated with web link request.
     */
    private static final String webLinkRefreshTag =
            LocationFullDetailsActivity.class.getName() + ".WEB_LINK_REFRESH_FRAGMENT";

    /**
     * Launch {@link LocationFullDetailsActivity}.
     * 
     * @param context the {@link Context} creating this activity
     * @param location the {@link Location} to display details of
     */
    public static void launch(final Context context, final Location location) {
        // Create an Intent that is filtered towards the location details
        // screen.
        final Intent intent =
                IntentFactory.createIntent(context,
                        StringResourceIds.levelup_activity_location_full_details);
        // ACTION_VIEW is set alongside the IntentFactory target. The Location travels as a
        // parcelable extra and is read back with getParcelableExtra in onCreate.
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_LOCATION, location);

        // Start the details activity.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_full_location_details);

        setTitle(StringResourceIds.levelup_title_location_details);

        // This guard keeps a configuration change from adding a second details fragment or
        // starting the three requests again.
        if (null == savedInstanceState) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // The location extra is required here, because its id and merchant id are read below
            // without a null check.
            Location location = (Location) getIntent().getParcelableExtra(EXTRA_LOCATION);

            transaction.add(IdRes.levelup_activity_content,
                    LocationFullDetailsFragment.newInstance(location),
                    LocationFullDetailsFragment.class.getName());

            final BaseRequestFactory locationRequestFactory =
                    new LocationRequestFactory(LocationFullDetailsActivity.this);

            // The request is built directly rather than through a factory method, with API version
            // v14 and a path made from the id; for example, id 42 gives locations/42. Only the
            // factory's context is used, and no access token retriever is passed, unlike the web
            // link request.
            final LevelUpRequest locationRefreshRequest =
                    new LevelUpRequest(locationRequestFactory.context, HttpMethod.GET, "v14",
                            CoreUtils.format("locations/%d", Long.valueOf(location.getId())),
                            null, null);

            // Worker fragments are added without a container id, so they have no view. The tag
            // handed to the callback is the same tag the worker is added under.
            transaction.add(
                    LevelUpWorkerFragment.newInstance(locationRefreshRequest,
                            new LocationRefreshCallback(locationRefreshRequest, locationRefreshTag)),
                    locationRefreshTag);

            final LoyaltyRequestFactory loyaltyRequestFactory =
                    new LoyaltyRequestFactory(LocationFullDetailsActivity.this,
                            new AccessTokenCacheRetriever());

            // Loyalty is requested by merchant id rather than location id, through a factory given
            // an access token cache retriever.
            final AbstractRequest loyaltyRequest =
                    loyaltyRequestFactory.createLoyaltyRequest(location.getMerchantId());

            transaction
                    .add(LevelUpWorkerFragment.newInstance(loyaltyRequest,
                            new LoyaltyRefreshCallback(loyaltyRequest, loyaltyRefreshTag)),
                            loyaltyRefreshTag);

            final BaseRequestFactory factory =
                    new WebLinkRequestFactory(LocationFullDetailsActivity.this);

            // This request uses API version v15 and the factory's access token retriever; for id
            // 42 the path is locations/42/web_links. Its callback receives the location id instead
            // of a tag.
            final LevelUpRequest webLinkRequest =
                    new LevelUpRequest(factory.context, HttpMethod.GET, "v15",
                            CoreUtils.format("locations/%s/web_links",
                                    Long.valueOf(location.getId())), null, null,
                            factory.accessTokenRetriever);

            transaction
                    .add(LevelUpWorkerFragment.newInstance(webLinkRequest,
                            new WebLinkRefreshCallback(location.getId())),
                            webLinkRefreshTag);

            transaction.commit();
        }
    }
}
