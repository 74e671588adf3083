package com.meldelia.levelup.core.service;

import android.content.Context;
import android.content.Intent;

import com.meldelia.levelup.core.net.AbstractRequest;

import java.util.UUID;

/**
 * A request intent service for enqueuing network requests.
 */
public final class SilentNetworkRequestService extends RequestIntentService {
    /**
     * Convenience method to enqueue a request.
     * 
     * @param context the context to use when enqueuing the {@link Intent}
     * @param request the request to be sent
     */
    public static void enqueue(final Context context, final AbstractRequest request) {
        final Intent intent = new Intent(context, SilentNetworkRequestService.class);
        intent.putExtra(RequestIntentService.EXTRA_REQUEST, request);
        // A new random id is generated on every call, so enqueuing the same request twice gives
        // two different ids.
        intent.putExtra(RequestIntentService.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        context.startService(intent);
    }
}
