package com.meldelia.levelup.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.app.RequestQueueHolder;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.locationcredit.LocationCreditListener;
import com.meldelia.levelup.ui.locationcredit.LocationCreditRequestFactory;
import com.meldelia.levelup.ui.util.MonetaryValueFormatter;

import java.util.HashMap;
import java.util.Locale;

/**
 * Adapter for a list of locations that shows the credit available at each location.
 */
public final class LocationListAdapter extends ListBackedAdapter<ProximateLocation> {
    //
    // Member variables.
    //

    /**
     * the context.
     */
    private final Context context;
    /**
     * the request queue.
     */
    private final RequestQueue requestQueue; // NOPMD
    /**
     * the map containing keys to the load promise listeners and values representing the pending HTTP
     * request.
     */
    private final HashMap<LocationCreditListener, Request<?>> pendingClaims =
            new HashMap<LocationCreditListener, Request<?>>();
    /**
     * the map containing keys to location IDs and values representing the location's credit (obtained
     * from the {@link LocationCreditListener}s).
     */
    private final HashMap<Long, MonetaryValue> amountsById = new HashMap<Long, MonetaryValue>();
    /**
     * whether to show or hide the location names in the textview showing the merchant names.
     */
    private final boolean showLocationName;

    /**
     * Constructor.
     * 
     * @param context the context.
     */
    public LocationListAdapter(final Context context) {
        // Always false here, so rows show only the merchant name.
        this.showLocationName = false;
        this.context = context;
        final Context applicationContext = this.context.getApplicationContext();
        // Uses the queue shared by the application context when it provides one; otherwise obtains
        // one from this context.
        requestQueue =
                applicationContext instanceof RequestQueueHolder ? ((RequestQueueHolder) applicationContext)
                        .getRequestQueue() : DeviceCurrency.nonNull(Volley.newRequestQueue(this.context));
    }

    @Override
    protected final int getLayoutResource() {
        return LayoutIds.levelup_list_item_location_all_locations;
    }

    @Override // NOPMD
    protected final void bindItemView(final View view, final ProximateLocation item) {
        // A null item leaves the recycled view exactly as it was.
        if (item == null) {
            return;
        }

        final Location location = item.location;
        final TextView nameTextView = (TextView) view.findViewById(android.R.id.text1);
        final TextView creditView = (TextView) view.findViewById(IdRes.levelup_list_item_credit_text);

        // The listener is attached once per credit view and reused for every item that view later
        // shows; it is built with the first item only.
        if (creditView
                .getTag(IdRes.levelup_list_item_claim_listener) == null) {
            creditView.setTag(IdRes.levelup_list_item_claim_listener, new CreditViewUpdater(this,
                    amountsById, item, creditView));
        }

        // Suffix only when enabled and the location has a name, e.g. "Merchant (Downtown)".
        final boolean showMerchantLocation =
                showLocationName && !TextUtils.isEmpty(location.getName());
        String merchantName = location.getMerchantName();
        if (showMerchantLocation) {
            merchantName +=
                    String.format(Locale.US, " (%s)", location.getName());
        }
    	nameTextView.setText(merchantName);

        // The map keyed by location ID is the same one every CreditViewUpdater was given.
        MonetaryValue credit = amountsById.get(item.location.getId());
        // The text is cleared first, so a recycled row never shows the previous location's credit
        // while a request is pending.
        if (credit == null) {
            // Set the placeholder.
            setCreditText(creditView, null);

            // Get the listener.
            final LocationCreditListener locationCreditListener =
                    DeviceCurrency.nonNull((LocationCreditListener) creditView
                            .getTag(IdRes.levelup_list_item_claim_listener));

            // Listeners are map keys, so each credit view has at most one recorded request;
            // rebinding replaces it.
            if (pendingClaims.containsKey(locationCreditListener)) {
                // A request was already made for this listener.
                requestQueue.cancelAll(locationCreditListener);

                // The views are reused, so the listener may still hold a previous location;
                // point it at the current one.
                locationCreditListener.location = item;
            }

            // Get the new req and start it.
            final Request<?> request = new LocationCreditRequestFactory().createRequest(context, item, locationCreditListener);
            // Replaces any earlier entry for this listener.
            pendingClaims.put(locationCreditListener, request);
            requestQueue.add(request);
        } else {
            // Credit is already known, so no new request is made for this row.
            requestQueue.cancelAll(creditView.getTag(IdRes.levelup_list_item_claim_listener));
            // Directly set the amount.
            setCreditText(creditView, credit);
        }
    }

    /**
     * Set the given amount on the given view.
     * 
     * @param textView the view to set the amount on
     * @param credit the credit to display.
     */
    protected final void setCreditText(final TextView textView, final MonetaryValue credit) {
        // Called both while binding and when a listener's credit arrives later.
        final String creditText;
		// Null and a zero amount both clear the text, so locations without credit show nothing.
		if (null == credit || 0L == credit.getAmount()) {
            creditText = null;
        } else {
            creditText =
                    MonetaryValueFormatter.format(context,
                            StringResourceIds.levelup_location_full_details_available_credit_format, credit);
        }
        textView.setText(creditText);
    }
}
