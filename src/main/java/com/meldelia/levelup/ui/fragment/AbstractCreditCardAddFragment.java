/*
 * Collects card details in a form and posts them as a new card. Clicks on the expiration field and
 * on the three buttons all go through onClick. The expiration month and year come only from the
 * picker; they are kept in fields and saved with the instance state. Submitting validates all four
 * fields, builds the request body from trimmed text plus the picked month and year, and attaches
 * the subclass's worker fragment to send it. resetForm clears both the field text and the picked
 * date.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragment;
import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JSONObjectRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.dialog.PickerCallback;
import com.meldelia.levelup.ui.util.FieldValidator;
import com.meldelia.levelup.ui.util.ViewFinder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form adding a card: number, CVV, expiration date (from a picker) and postal code are required,
 * then the card is sent by the subclass's worker ({@code POST v15/credit_cards}).
 * <p>
 * Layout {@link LayoutIds#levelup_fragment_add_credit_card}: the four fields, {@code button1}
 * (submit), {@code button2} (card info) and {@code button3} (debit-only info).
 */
public abstract class AbstractCreditCardAddFragment extends SherlockFragment implements
        PickerCallback, View.OnClickListener {

    /**
     * State key of the picked month.
     */
    private static final String STATE_INT_MONTH =
            AbstractCreditCardAddFragment.class.getName() + ".state.INT_MONTH"; //$NON-NLS-1$

    /**
     * State key of the picked year.
     */
    private static final String STATE_INT_YEAR =
            AbstractCreditCardAddFragment.class.getName() + ".state.INT_YEAR"; //$NON-NLS-1$

    /**
     * The fields, in form order.
     */
    private static final int[] FIELD_IDS = {
            IdRes.levelup_cc_number, IdRes.levelup_cc_cvv, IdRes.levelup_cc_expiration_date,
            IdRes.levelup_cc_zip
    };

    /**
     * The picked expiration month (1 to 12) and year; 0 until picked.
     */
    private int expirationMonth, expirationYear;

    /**
     * @param request the create-card request.
     * @return the worker sending it.
     */
    protected abstract LevelUpWorkerFragment<CreditCard> createWorkerFragment(
            AbstractRequest request);

    /**
     * Shows the expiration date picker, which reports to {@link #onValuesPicked(int, int)}.
     *
     * @param month the current month, 1 to 12, or 0.
     * @param year the current year, or 0.
     */
    protected abstract void showExpirationDatePicker(int month, int year);

    /**
     * Shows the card info.
     */
    protected abstract void showCardInfo();

    /**
     * Shows the debit-only card info.
     */
    protected abstract void showDebitOnlyInfo();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            // Without saved state both values stay 0, which means no date has been picked yet.
            expirationMonth = savedInstanceState.getInt(STATE_INT_MONTH);
            expirationYear = savedInstanceState.getInt(STATE_INT_YEAR);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_add_credit_card, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (final int id : new int[] {
                IdRes.levelup_cc_expiration_date, android.R.id.button1, android.R.id.button2,
                android.R.id.button3
        }) {
            // The expiration field is handled by click, which opens the picker, in the same way as
            // the three buttons.
            ViewFinder.findView(view, id).setOnClickListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the picked values lets the picker reopen on the same date and lets the request
        // use them after the fragment is recreated.
        outState.putInt(STATE_INT_MONTH, expirationMonth);
        outState.putInt(STATE_INT_YEAR, expirationYear);
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (IdRes.levelup_cc_expiration_date == id) {
            // The current values seed the picker; they are 0 when nothing has been picked.
            showExpirationDatePicker(expirationMonth, expirationYear);
        } else if (android.R.id.button1 == id) {
            submit();
        } else if (android.R.id.button2 == id) {
            showCardInfo();
        } else if (android.R.id.button3 == id) {
            showDebitOnlyInfo();
        }
    }

    @Override
    public void onValuesPicked(final int year, final int month) {
        // The picker reports the year first, then the month.
        expirationMonth = month;
        expirationYear = year;
        final EditText date = ViewFinder.findView(getView(), IdRes.levelup_cc_expiration_date);
        // This text is what the blank check in submit sees for the date field. Clearing the error
        // removes any message left by an earlier failed submit.
        date.setText(getString(StringResourceIds.levelup_cc_add_expiration_date_format, month,
                year));
        date.setError(null);
    }

    @Override
    public void onPickCancelled() {
        // The picked date, if any, is already kept.
    }

    /**
     * Clears the form.
     */
    public void resetForm() {
        // The picked date is cleared even when the view is gone; field text is cleared only when
        // the view exists.
        expirationMonth = 0;
        expirationYear = 0;
        if (null != getView()) {
            for (final int id : FIELD_IDS) {
                ((EditText) ViewFinder.findView(getView(), id)).setText(null);
            }
        }
    }

    /**
     * Validates every field (the first invalid one keeps the focus) and sends the card.
     */
    private void submit() {
        boolean valid = true;
        // Validation runs from the last field to the first, and &= does not short-circuit, so
        // every field is checked and each blank one is marked. The first field in form order is
        // checked last. For example, a blank number and a blank zip give false after zip, cvv,
        // date and number have all been checked.
        for (int i = FIELD_IDS.length - 1; 0 <= i; i--) {
            valid &= FieldValidator.validateNotBlank(
                    ViewFinder.findView(getView(), FIELD_IDS[i]));
        }
        if (!valid) {
            return;
        }
        // Month and year come from the picker fields, not from the date text; the other values are
        // trimmed field text.
        final JSONObject card = new JSONObject();
        try {
            card.put("number", text(IdRes.levelup_cc_number)); //$NON-NLS-1$
            card.put("cvv", text(IdRes.levelup_cc_cvv)); //$NON-NLS-1$
            card.put("expiration_month", expirationMonth); //$NON-NLS-1$
            card.put("expiration_year", expirationYear); //$NON-NLS-1$
            card.put("postal_code", text(IdRes.levelup_cc_zip)); //$NON-NLS-1$
            // The card object is nested under credit_card in the POST body, and the access token
            // comes from AccessTokenCacheRetriever.
            final LevelUpWorkerFragment<CreditCard> worker = createWorkerFragment(
                    new LevelUpRequest(getActivity(), HttpMethod.POST, "v15", "credit_cards", //$NON-NLS-1$ //$NON-NLS-2$
                            null, new JSONObjectRequestBody(new JSONObject().put("credit_card", //$NON-NLS-1$
                                    card)), new AccessTokenCacheRetriever()));
            // The worker's class name is its tag. If a worker with that tag is still attached, the
            // new one is dropped, so repeated taps send no second request.
            if (null == getFragmentManager().findFragmentByTag(worker.getClass().getName())) {
                getFragmentManager().beginTransaction().add(worker, worker.getClass().getName())
                        .commit();
            }
        } catch (final JSONException e) {
            // put throws only for a null key or a non-finite number. Neither can happen with these
            // constant keys and values, so JSONException is treated as impossible.
            throw new AssertionError(e);
        }
    }

    /**
     * @param id a field's id.
     * @return its trimmed text.
     */
    private String text(final int id) {
        // Surrounding whitespace is dropped before the value goes into the request.
        return ((EditText) ViewFinder.findView(getView(), id)).getText().toString().trim();
    }
}
