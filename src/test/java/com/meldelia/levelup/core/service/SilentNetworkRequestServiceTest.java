/*
 * Checks that a request handed to the silent request service reaches the local web API server, and
 * that one answered with a server error never shows up there. setUp starts and resets the server,
 * creates a user and caches its token so requests carry that user's access, then clears the
 * services started so far. enqueueTicket builds a POST to "tickets", enqueues it, runs the started
 * service intent under Robolectric and waits until the service stops itself. Assertions therefore
 * read the server only after sending has ended.
 */
package com.meldelia.levelup.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JSONObjectRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.webapi.WebApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A silent request. */
@RunWith(RobolectricTestRunner.class)
public final class SilentNetworkRequestServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        final String token = WebApiServer.createUser("silent@example.com", "secret1");
        // The token is cached with the server's user id for it, so the AccessTokenCacheRetriever
        // passed to each request finds it.
        AccessTokenCacheRetriever.put(app, new AccessToken(token, WebApiServer.userIdOf(token)));
        // Drops the preseed start of the provider's creation.
        shadowOf(app).clearStartedServices();
    }

    /** Enqueues a ticket the way the app does and lets the service send it. */
    private void enqueueTicket(final String text) throws Exception {
        final JSONObject body = new JSONObject().put("ticket", new JSONObject().put("body", text));
        SilentNetworkRequestService.enqueue(app, new LevelUpRequest(app, HttpMethod.POST, "v14",
                "tickets", null, new JSONObjectRequestBody(body), new AccessTokenCacheRetriever()));
        // Robolectric runs no started service on its own, so the intent that enqueue started is
        // replayed into a service built here.
        final SilentNetworkRequestService service = Robolectric
                .buildIntentService(SilentNetworkRequestService.class,
                        shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        // The service stopping itself marks the queue as drained; before that the server may not
        // have the ticket yet.
        assertTrue(Idle.until(() -> shadowOf(service).isStoppedBySelf()));
    }

    @Test
    public void silentRequest() throws Exception {
        enqueueTicket("Hello from the background");

        assertTrue(WebApiServer.received("tickets").contains("Hello from the background"));
    }

    @Test
    public void failedAnswerIsDropped() throws Exception {
        // The next single request to "tickets" is answered with status 500.
        WebApiServer.failNext("tickets", 1, 500);

        enqueueTicket("Lost");

        // "[]" means the server recorded no ticket body at all.
        assertEquals("[]", WebApiServer.received("tickets"));
    }
}
