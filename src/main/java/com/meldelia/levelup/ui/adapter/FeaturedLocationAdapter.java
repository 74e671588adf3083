package com.meldelia.levelup.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.net.ApiException;
import com.meldelia.levelup.core.net.request.user.UserService;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.view.WebImageViewWithSummaryOverlay;

import java.util.List;

/**
 * Adapter for featured locations.
 */
public final class FeaturedLocationAdapter extends ProximateListAdapter { // NOPMD
    /**
     * an image loader.
     */
	private final ImageLoader imageLoader;

	/**
	 * Constructor.
	 * 
	 * @param context the application context.
	 * @param proximateLocations the list of {@link ProximateLocation}s to display.
	 * @param clickListener the callback to be notified when an item is clicked.
	 * @param newImageLoader an image loader.
	 */
    public FeaturedLocationAdapter(final Context context, // NOPMD
			final List<ProximateLocation> proximateLocations, // NOPMD
			final ItemClickCallback<ProximateLocation> clickListener,
			final ImageLoader newImageLoader) { // NOPMD
		// The superclass receives the items and the click callback.
		super(context, proximateLocations, clickListener);
		this.imageLoader = newImageLoader;
	}

	/**
	 * {@inheritDoc}
	 */
    @Override
    protected final int getPageLayoutResource() { // NOPMD
        return LayoutIds.levelup_viewpager_featured_places;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void bindPageView(final View view, final Object item) {
		// Pages must hold ProximateLocation items; any other type throws ClassCastException.
		final Location location = ((ProximateLocation) item).location;

        final WebImageViewWithSummaryOverlay imageView = (WebImageViewWithSummaryOverlay) view
                .findViewById(IdRes.levelup_location_list_featured_webimageview);
		imageView.setOverlayTitle(location.getMerchantName());
		
	    final Context context = view.getContext();
	    // On ApiException the view gets no new image; the overlay title is still set.
	    try {
            // The image URL is built from the location ID alone.
            final String stringUri =
                    UserService.buildImageRequest(context, location.getId()).getUrl().toString();
			imageView.loadImage(stringUri, imageLoader);
	    } catch (final ApiException e) {
	        // No image is loaded when its URL cannot be built.
	    }
	}
}
