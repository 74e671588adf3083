package com.meldelia.levelup.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.net.Uri;
import android.os.Parcel;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.LocationCredit;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.PermissionsRequest$State;
import com.meldelia.levelup.core.model.factory.json.AccessTokenJsonFactory;
import com.meldelia.levelup.core.model.factory.json.CampaignJsonFactory;
import com.meldelia.levelup.core.model.factory.json.ClaimJsonFactory;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.model.factory.json.LoyaltyJsonFactory;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.core.net.request.factory.CampaignRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LocationListRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LocationRequestFactoryImpl;
import com.meldelia.levelup.core.net.request.factory.LoginRequestFactory;
import com.meldelia.levelup.core.net.request.factory.LoyaltyRequestFactory;
import com.meldelia.levelup.core.net.request.factory.PermissionsRequestFactory;
import com.meldelia.levelup.core.net.request.factory.SignUpRequestFactory;
import com.meldelia.levelup.core.net.request.user.UserService;
import com.meldelia.levelup.core.net.user.UserRequestFactory;
import com.meldelia.levelup.ui.locationcredit.LocationCreditListener;
import com.meldelia.levelup.ui.locationcredit.LocationCreditRequestFactory;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.webapi.WebApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/**
 * The request factories against the web API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public final class RequestsTest {

    /**
     * The Robolectric application, fetched again in setUp for each test.
     */
    private Application context;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        context = RuntimeEnvironment.getApplication();
        AccessTokenCacheRetriever.clear(context);
    }

    /** Logs a new user in through the token cache. */
    private void logIn() {
        final String token = WebApiServer.createUser("ann@example.com", "secret"); //$NON-NLS-1$ //$NON-NLS-2$
        AccessTokenCacheRetriever.put(context,
                new AccessToken(token, WebApiServer.userIdOf(token)));
    }

    /** Sends a request and checks it succeeded. */
    private JSONObject sendOk(final AbstractRequest request) throws Exception {
        final LevelUpResponse response = request.send(context);
        // On failure the assertion message is the response body, which shows what the server
        // answered.
        assertEquals(response.data, ErrorCode.OK, response.errorCode);
        // The body must be a JSON object; list answers are read with JSONArray directly instead.
        return new JSONObject(response.data);
    }

    @Test
    public void anonymousFactoriesReachServerAndParse() throws Exception {
        // Sign-up needs no token. Only the last name is checked on the user sent back.
        final AbstractRequest signUp = new SignUpRequestFactory(context, null).buildSignUpRequest(
                "Ann", "Lee", "ann@example.com", "secret", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        assertEquals("Lee", new UserJsonFactory().from(sendOk(signUp)).getLastName()); //$NON-NLS-1$
        // Logging in with the same credentials returns an access token body.
        final AccessToken token = new AccessTokenJsonFactory().from(sendOk(
                new LoginRequestFactory(context).buildLoginRequest("ann@example.com", "secret"))); //$NON-NLS-1$ //$NON-NLS-2$
        assertNotNull(token.getAccessToken());
        // The cached token then rides on requests of every factory taking a retriever.
        AccessTokenCacheRetriever.put(context, token);
        assertEquals("ann@example.com", new UserJsonFactory().from(sendOk(new UserRequestFactory( //$NON-NLS-1$
                context, new AccessTokenCacheRetriever()).fetchUserRequest())).getEmail());

        final Location fix = new Location("test"); //$NON-NLS-1$
        fix.setLatitude(42.3736);
        fix.setLongitude(-71.1097);
        final LocationListRequestFactory nearby = new LocationListRequestFactory(context,
                new AccessTokenCacheRetriever(), new ConnectivityChecker(context), null, fix);
        // The first page carries a next-page URL, which is fed back to get the following page.
        final LevelUpResponse first = nearby.createFirstPageRequest().send(context);
        final List<com.meldelia.levelup.core.model.Location> page =
                new LocationJsonFactory().fromList(new JSONArray(first.data));
        assertEquals("Harvard Square", page.get(0).getName()); //$NON-NLS-1$
        final LevelUpResponse second =
                nearby.createNextPageRequest(Uri.parse(first.getNextPageUrl())).send(context);
        // The second page holds three entries and no further link, so paging ends there.
        assertEquals(3, new JSONArray(second.data).length());
        assertNull(second.getNextPageUrl());
        // The location factory that takes no fix returns five locations in a single response.
        assertEquals(5, new JSONArray(new LocationRequestFactoryImpl(context,
                new AccessTokenCacheRetriever(), new HttpRequestFactory(context))
                .createFirstPageRequest().send(context).data).length());
        // The user image request only needs to succeed; its body is not parsed.
        assertTrue(UserService.buildImageRequest(context, 1).send(context).isSuccess());
    }

    @Test
    public void userFactoriesReachServerAndParse() throws Exception {
        logIn();
        final AccessTokenCacheRetriever retriever = new AccessTokenCacheRetriever();
        assertEquals(7, new CampaignJsonFactory().from(sendOk(new CampaignRequestFactory(context,
                retriever).fetchCampaignRequest(7))).getId());
        // Here the loyalty factory uses the awaiting variant of the token retriever, with the
        // token already cached by logIn.
        assertEquals(1, new LoyaltyJsonFactory().from(sendOk(new LoyaltyRequestFactory(context,
                new AwaitingAccessTokenCacheRetriever()).createLoyaltyRequest(1))).getMerchantId());
        // The user-package CampaignRequestFactory shares its simple name with the one imported
        // above, so it is written with its full name.
        assertEquals(8, new ClaimJsonFactory().from(sendOk(
                new com.meldelia.levelup.core.net.request.user.CampaignRequestFactory(context,
                        retriever).buildCampaignRequest(8, "WELCOME8"))).getCampaignId()); //$NON-NLS-1$

        // A permissions request is added on the server for this user's token, and listing them
        // must return it first.
        final long id = WebApiServer.addPermissionsRequest(
                retriever.getAccessToken(context).getAccessToken(), "Orders"); //$NON-NLS-1$
        final PermissionsRequestFactory permissions =
                new PermissionsRequestFactory(context, retriever);
        final LevelUpResponse list = permissions.createRequest().send(context);
        assertEquals(id, new PermissionsRequestJsonFactory().fromList(new JSONArray(list.data))
                .get(0).getId());
        // A request travels parcelled (worker arguments, retry dialog) and still carries the token.
        final Parcel parcel = Parcel.obtain();
        // answerRequest with true builds the accepting request. It is written as a Parcelable and
        // read back with AbstractRequest's class loader.
        parcel.writeParcelable(permissions.answerRequest(id, true), 0);
        parcel.setDataPosition(0);
        final AbstractRequest answer = parcel.readParcelable(AbstractRequest.class.getClassLoader());
        parcel.recycle();
        // Sending the unparcelled copy accepts the request, and a fresh fetch confirms that the
        // stored state changed.
        assertEquals(PermissionsRequest$State.ACCEPTED,
                new PermissionsRequestJsonFactory().from(sendOk(answer)).getState());
        final PermissionsRequest fetched =
                new PermissionsRequestJsonFactory().from(sendOk(permissions.fetchRequest(id)));
        assertEquals(PermissionsRequest$State.ACCEPTED, fetched.getState());

        // The location credit goes through Volley with the same URL and headers.
        final HashMap<Long, MonetaryValue> credits = new HashMap<Long, MonetaryValue>();
        // A one-element array lets the anonymous listener hand the result out, since it can only
        // capture effectively final locals.
        final LocationCredit[] loaded = new LocationCredit[1];
        final com.meldelia.levelup.core.model.Location location = new LocationJsonFactory().from(
                new JSONObject("{\"id\": 2, \"latitude\": 42.36, \"longitude\": -71.06}")); //$NON-NLS-1$
        final ProximateLocation item = new ProximateLocation(location, 0f);
        // Volley delivers responses on the main looper, which Idle.until drains while waiting.
        final RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(new LocationCreditRequestFactory().createRequest(context, item,
                new LocationCreditListener(credits, item) {
                    @Override
                    public void onCreditLoaded(final LocationCredit credit) {
                        loaded[0] = credit;
                    }
                }));
        assertTrue(Idle.until(() -> null != loaded[0]));
        // The credits map is filled outside the overridden callback, keyed by the location id 2,
        // and the expected amount is 500.
        assertEquals(500, credits.get(2L).getAmount());
        // Stopping the queue ends its dispatcher threads.
        queue.stop();
    }

    @Test
    public void notFoundWithErrorsGivesErrorNotFoundAndTheList() {
        logIn();
        // The loyalty lookup for merchant 99 comes back not found, and the response still carries
        // the server's error list.
        final LevelUpResponse response = new LoyaltyRequestFactory(context,
                new AccessTokenCacheRetriever()).createLoyaltyRequest(99).send(context);
        assertEquals(ErrorCode.ERROR_NOT_FOUND, response.errorCode);
        assertTrue(response.hasErrors());
        assertEquals("not_found", response.errors.get(0).getCode()); //$NON-NLS-1$
    }

    @Test
    public void requestNeedingTokenWithoutOneIsRefused() {
        // No token is cached after setUp, so the server answers not_authorized, which maps to
        // ERROR_LOGIN_REQUIRED.
        final LevelUpResponse response = new CampaignRequestFactory(context,
                new AccessTokenCacheRetriever()).fetchCampaignRequest(7).send(context);
        assertEquals(ErrorCode.ERROR_LOGIN_REQUIRED, response.errorCode);
        assertEquals("not_authorized", response.errors.get(0).getCode()); //$NON-NLS-1$
        // Logging out forgets the token: the next request is refused again.
        logIn();
        AccessTokenCacheRetriever.clear(context);
        // The user request fails the same way as the earlier refusal, because clearing the cache
        // left it no token to send.
        assertEquals(ErrorCode.ERROR_LOGIN_REQUIRED, new UserRequestFactory(context,
                new AccessTokenCacheRetriever()).fetchUserRequest().send(context).errorCode);
    }
}
