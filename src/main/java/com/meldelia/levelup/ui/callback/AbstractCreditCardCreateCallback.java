/*
 * Turns the end of a card creation into one of three hooks. A success body is parsed as a JSON
 * object into a CreditCard for onSuccess; a failure whose response carries a debit_card_only error
 * goes to onDebitOnlyRequired, and every other failure, including a null response or one without
 * errors, goes to onError. Parsing and failure routing are final, so subclasses supply only the
 * three hooks.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.model.Error;
import com.meldelia.levelup.core.model.factory.json.CreditCardJsonFactory;
import com.meldelia.levelup.core.net.LevelUpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of a card creation: the created card, a "debit card required" answer, or an error.
 */
public abstract class AbstractCreditCardCreateCallback extends LevelUpWorkerCallback<CreditCard> {

    /**
     * The server's error code asking for a debit card.
     */
    private static final String ERROR_DEBIT_CARD_ONLY = "debit_card_only"; //$NON-NLS-1$

    /**
     * Creates the callback.
     */
    public AbstractCreditCardCreateCallback() {
        super();
    }

    /**
     * @param in the parcel to read from.
     */
    public AbstractCreditCardCreateCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected final CreditCard parseResponse(final Context context,
            final LevelUpResponse response) throws JSONException {
        return new CreditCardJsonFactory().from(new JSONObject(response.data));
    }

    @Override
    protected final void onFailure(final FragmentActivity activity,
            final LevelUpResponse response, final boolean isRetry) {
        // The first debit_card_only code found wins, and the return keeps onError from also
        // running; failures are never retried here, whatever isRetry says.
        if (null != response && response.hasErrors()) {
            for (final Error error : response.errors) {
                if (ERROR_DEBIT_CARD_ONLY.equals(error.getCode())) {
                    onDebitOnlyRequired(activity);
                    return;
                }
            }
        }
        onError(activity);
    }

    /**
     * @param activity the current activity.
     */
    protected abstract void onError(FragmentActivity activity);

    /**
     * @param activity the current activity.
     * @param creditCard the created card.
     */
    @Override
    protected abstract void onSuccess(FragmentActivity activity, CreditCard creditCard);

    /**
     * @param activity the current activity.
     */
    protected abstract void onDebitOnlyRequired(FragmentActivity activity);
}
