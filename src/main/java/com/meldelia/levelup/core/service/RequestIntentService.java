/*
 * Sends requests on a background worker. Each Intent carries a parcelable request and a string id;
 * the request is sent with the application context, and the answer's error code is logged under
 * that id. IntentService handles intents one at a time, so requests go out in the order they were
 * enqueued. onHandleIntent is final, so subclasses cannot change this path.
 */
package com.meldelia.levelup.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.util.validation.IntentValidator;

import java.util.Locale;

/**
 * An {@link IntentService} base that sends the request of each intent on its worker thread and
 * drops the answer.
 */
public abstract class RequestIntentService extends IntentService {

    /**
     * The {@link Intent} extra key holding the {@link AbstractRequest} to send.
     */
    /* package */static final String EXTRA_REQUEST = RequestIntentService.class.getName()
            + ".extra.PARCELABLE_REQUEST"; //$NON-NLS-1$

    /**
     * The {@link Intent} extra key holding the {@link String} id of the enqueued request.
     */
    /* package */static final String EXTRA_REQUEST_ID = RequestIntentService.class.getName()
            + ".extra.STRING_REQUEST_ID"; //$NON-NLS-1$

    /**
     * Creates an instance; required by Android.
     */
    public RequestIntentService() {
        // The worker thread is named after this base class, not after the subclass.
        super(RequestIntentService.class.getSimpleName());
    }

    @Override
    protected final void onHandleIntent(final Intent intent) {
        IntentValidator.validate(intent);
        final AbstractRequest request = intent.getParcelableExtra(EXTRA_REQUEST);
        // The application context ties the send to the application rather than to this short-lived
        // service, and the call holds this worker until it returns.
        final LevelUpResponse response = request.send(getApplicationContext());

        // The answer is only logged, under the id given at enqueue time.
        Log.d(RequestIntentService.class.getSimpleName(), String.format(Locale.US,
                "Request %s answered %s", intent.getStringExtra(EXTRA_REQUEST_ID), //$NON-NLS-1$
                response.errorCode));
    }
}
