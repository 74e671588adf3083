/*
 * Binds each CreditCard to a list row: its description, a brand icon chosen by comparing the card
 * type string, an expiration line in MM/yy form and a radio button checked when the card is
 * promoted. The inherited getView inflates the layout returned by getLayoutResource when no row is
 * recycled, then calls bindItemView with the item at that position.
 */
package com.meldelia.levelup.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.ui.DrawableIds;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Binds {@link CreditCard}s to a view.
 */
public final class CreditCardAdapter extends ListBackedAdapter<CreditCard> {
    /**
     * Constructor.
     */
    public CreditCardAdapter() { // NOPMD
        // nothing to do yet.
    }

    /**
     * @return {@link LayoutIds#levelup_list_item_credit_card}.
     */
    @Override
    protected final int getLayoutResource() { // NOPMD
        return LayoutIds.levelup_list_item_credit_card;
    }

    /**
     * Binds credit card data to a view.
     *
     * @param view the {@link View} to bind credit card data to.
     * @param item the credit card to bind to view.
     */
    @Override // NOPMD
    protected final void bindItemView(// NOPMD
            final View view, final CreditCard item) {
        final TextView number =
                (TextView) view.findViewById(IdRes.levelup_credit_card_number);
        number.setText(item.getDescription());

        final int cardImage;
        // The type comparisons are exact and case-sensitive, so "VISA" or "Amex" falls through to
        // the default branch.
        if ("American Express".equals(item.getType())) {
            cardImage = DrawableIds.levelup_credit_card_amex;
        } else if ("Discover".equals(item.getType())) {
            cardImage = DrawableIds.levelup_credit_card_discover;
        } else if ("MasterCard".equals(item.getType())) {
            cardImage = DrawableIds.levelup_credit_card_mastercard;
        } else if ("Visa".equals(item.getType())) {
            cardImage = DrawableIds.levelup_credit_card_visa;
        } else {
            // Any unmatched or null type shows the Visa icon.
            cardImage = DrawableIds.levelup_credit_card_visa;
        }
        final ImageView image =
                (ImageView) view.findViewById(IdRes.levelup_credit_card_image);
        image.setImageResource(cardImage);


        // The two-digit year in MM/yy takes the last two digits of the parsed year.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
        final Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month so that a lenient Calendar created on a day such as
        // the 31st does not roll a shorter month like February into the next month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // parseInt throws NumberFormatException when the year or month string is null or not
        // numeric, which aborts binding this row.
        cal.set(Calendar.YEAR,
                Integer.parseInt(item.getExpirationYear()));
        // Card data uses months 1 to 12, but Calendar.MONTH counts from 0, so "03" becomes 2 and
        // is formatted back as "03".
        cal.set(Calendar.MONTH,
                Integer.parseInt(item.getExpirationMonth()) - 1);

        final TextView expires =
                (TextView) view.findViewById(IdRes.levelup_credit_card_expiration);
        // The MM/yy text is inserted into a format string resource rather than shown bare.
        expires.setText(view.getContext().getString(
                StringResourceIds.levelup_cc_edit_expiration_date_format,
                sdf.format(cal.getTime())));

        ((RadioButton) view.findViewById(IdRes.levelup_credit_card_selected)).setChecked(item.isPromoted());
    }
}
