package com.meldelia.levelup.ui.adapter;

import android.widget.TextView;

import com.meldelia.levelup.core.model.LocationCredit;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.locationcredit.LocationCreditListener;

import java.util.HashMap;

/**
 * An update helper for when a credit amount loads after the view
 *
 */
final class CreditViewUpdater extends LocationCreditListener {
    final LocationListAdapter owner;
    /**
     * the view to be updated when the promise is loaded.
     */
    private final TextView creditView;

    /**
     * Constructor.
     *
     * @param owner the adapter that sets the credit text.
     * @param amountsById a reference to the mapping of amounts according to location ID.
     * @param location the location whose credit is loaded.
     * @param creditView the view to update when credit loads.
     */
    public CreditViewUpdater(final LocationListAdapter owner, //NOPMD
            final HashMap<Long, MonetaryValue> amountsById, // NOPMD
            final ProximateLocation location, final TextView creditView) {
        // The map and location go to LocationCreditListener; this class keeps only the adapter and
        // the view.
        super(amountsById, location);
        this.owner = owner;
        this.creditView = creditView;
    }

    @Override
    public final void onCreditLoaded(final LocationCredit credit) { // NOPMD

        // Writes to the view given at construction, through the adapter's formatting, so a zero
        // total leaves it empty.
        owner.setCreditText(creditView, credit.getTotalAmountValue());
    }
}
