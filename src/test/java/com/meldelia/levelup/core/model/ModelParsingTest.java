/*
 * Feeds literal web API JSON to the JSON factories and checks the fields of the models they build.
 * It then writes models to a Parcel and reads them back to check that nothing is lost. The parcel
 * helper is shared by every test, and each test pairs a factory's output with that model's
 * CREATOR. The tests cover locations, interstitials of each action type, users, errors, permission
 * requests, orders, feedback bodies, and loyalty figures turned into rewards progress.
 */
package com.meldelia.levelup.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.factory.json.ErrorJsonFactory;
import com.meldelia.levelup.core.model.factory.json.FeedbackJsonFactory;
import com.meldelia.levelup.core.model.factory.json.InterstitialJsonFactory;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.model.factory.json.LoyaltyJsonFactory;
import com.meldelia.levelup.core.model.factory.json.OrderJsonFactory;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.core.util.TimeZones;
import com.meldelia.levelup.rewards.RewardsProgress;
import com.meldelia.levelup.ui.model.ProximateLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The web API's answers read into models, and parcelled models read back. */
@RunWith(RobolectricTestRunner.class)
public final class ModelParsingTest {

    /** Writes {@code p} to a Parcel and reads it back with {@code creator}. */
    private static <T> T parcel(final Parcelable p, final Parcelable.Creator<T> creator) {
        // Parcel.obtain takes a pooled parcel, and the finally block always returns it with
        // recycle, even when reading throws.
        final Parcel parcel = Parcel.obtain();
        try {
            p.writeToParcel(parcel, 0);
            // Rewinds to the start; otherwise the creator would read from the end of what was
            // written.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void locationPage_wrappedOrBare_parcelsBackEqual() throws JSONException {
        // The list mixes one entry wrapped in a location key with one bare entry, so the factory
        // must accept both shapes.
        final List<Location> locations = new LocationJsonFactory().fromList(new JSONArray(
                "[{\"location\":{\"id\":3,\"merchant_id\":1,\"name\":\"Downtown\","
                        + "\"merchant_name\":\"Cafe\",\"phone\":null,\"latitude\":42.5,"
                        + "\"longitude\":-71.25,\"category_ids\":[4,5]}},"
                        + "{\"id\":9,\"name\":\"Harbor\"}]"));
        final Location first = locations.get(0);
        assertEquals(3L, first.getId());
        assertEquals("Cafe", first.getMerchantName());
        assertNull("JSON null reads as null", first.getPhone());
        assertNull("a missing key reads as null", first.getHours());
        // Index 1 of the category ids [4,5] is 5.
        assertEquals(5, first.getCategoryIds()[1]);
        assertEquals("Harbor", locations.get(1).getName());

        // The whole page is compared with equals, so every field of every location must survive
        // the round trip.
        final LocationList page = parcel(new LocationList(locations), LocationList.CREATOR);
        assertEquals("a parcelled copy equals the original", locations, page.getLocations());
        // A ProximateLocation nests its location and adds a distance, and both are checked after
        // the trip.
        final ProximateLocation near = parcel(new ProximateLocation(first, 40F),
                ProximateLocation.CREATOR);
        assertEquals(first, near.location);
        assertEquals(40F, near.distance, 0F);
    }

    @Test
    public void interstitial_actionFollowsType_andSurvivesParcel() throws JSONException {
        final InterstitialJsonFactory factory = new InterstitialJsonFactory();
        // The first interstitial is wrapped in an interstitial key and the second is bare. The
        // type string picks the action subclass that the casts below expect.
        final Interstitial feedback = parcel(factory.from(new JSONObject(
                "{\"interstitial\":{\"type\":\"feedback\",\"callout_text\":\"Rate us\","
                        + "\"action\":{\"question_text\":\"How was it?\"}}}")),
                Interstitial.CREATOR);
        assertEquals("Rate us", feedback.getCalloutText());
        assertEquals("How was it?",
                ((Interstitial.FeedbackAction) feedback.getAction()).getQuestionText());

        final Interstitial share = parcel(factory.from(new JSONObject(
                "{\"type\":\"share\",\"action\":{\"message_for_twitter\":\"Hi\","
                        + "\"share_url\":\"http://x\"}}")), Interstitial.CREATOR);
        final Interstitial.ShareAction action = (Interstitial.ShareAction) share.getAction();
        assertEquals("Hi", action.getMessageForTwitter());
        assertEquals("http://x", action.getShareUrl());
        // A share field absent from the JSON reads as null.
        assertNull(action.getMessageForEmailBody());

        // The claim action is checked straight from the factory, without parcelling.
        final Interstitial claim = factory.from(new JSONObject(
                "{\"type\":\"claim\",\"action\":{\"campaign_id\":7,\"code\":\"ABC\"}}"));
        assertEquals(7L, ((Interstitial.ClaimAction) claim.getAction()).getCampaignId());
        // A no_action type yields no action object, and that null survives the parcel round trip.
        assertNull(parcel(factory.from(new JSONObject("{\"type\":\"no_action\"}")),
                Interstitial.CREATOR).getAction());
    }

    @Test
    public void userErrorsAndRequests_readAsSent() throws Exception {
        final User user = parcel(new UserJsonFactory().from(new JSONObject(
                "{\"user\":{\"id\":5,\"email\":\"a@b.c\",\"gender\":\"female\","
                        + "\"born_at\":\"1990-05-17T00:00:00Z\",\"debit_card_only\":true,"
                        + "\"custom_attributes\":{\"favorite_location\":\"3\"}}}")),
                User.CREATOR);
        // The gender string maps to an enum whose toString gives back the wire value.
        assertEquals(User.Gender.FEMALE, user.getGender());
        assertEquals("female", user.getGender().toString());
        assertEquals("3", user.getCustomAttributes().get("favorite_location"));
        assertTrue(user.isDebitCardOnly());
        // Parsing born_at in the app's time zone and formatting it again must give the same text.
        assertEquals("the date format round-trips", user.getBornAt(), TimeZones.formatDate(
                TimeZones.parseDate(user.getBornAt(), TimeZones.getTimeZone())));

        final List<Error> errors = new ErrorJsonFactory().fromList(new JSONArray(
                "[{\"error\":{\"code\":\"NO_CREDIT_CARD\",\"message\":\"Add a card\"}}]"));
        // Errors come as a list of objects wrapped in an error key. Only the first is parcelled
        // and checked.
        final Error error = parcel(errors.get(0), Error.CREATOR);
        assertEquals("NO_CREDIT_CARD", error.getCode());
        assertEquals("Add a card", error.getMessage());

        final PermissionsRequest request = parcel(new PermissionsRequestJsonFactory().from(
                new JSONObject("{\"permissions_request\":{\"id\":2,\"state\":\"pending\","
                        + "\"app_name\":\"Shop\",\"permissions\":[{\"permission\":"
                        + "{\"description\":\"Orders\",\"keyname\":\"create_orders\"}}]}}")),
                PermissionsRequest.CREATOR);
        // The state string pending maps to the PENDING constant, and each permission is read from
        // its own wrapper key.
        assertEquals(PermissionsRequest$State.PENDING, request.getState());
        assertEquals("create_orders", request.getPermissions().get(0).getKeyname());

        try {
            // Only merchant_id is given, so reading the order must throw.
            new OrderJsonFactory().from(new JSONObject("{\"order\":{\"merchant_id\":1}}"));
            fail("an order without its uuid is refused");
        } catch (final JSONException expected) {
            // The uuid is the order's key.
        }

        // The factory's JSON element is rendered to text, parsed again and unwrapped from its
        // feedback key, so the checks see the body as sent.
        final JSONObject body = new JSONObject(new FeedbackJsonFactory().toJsonElement(
                new Feedback(null, "How was it?", 4)).toString()).getJSONObject("feedback");
        assertEquals(4, body.getInt("rating"));
        assertEquals("How was it?", body.getString("question_text"));
    }

    @Test
    public void rewardsProgress_fromLoyalty() throws JSONException {
        final Context context = RuntimeEnvironment.getApplication();
        final Loyalty loyalty = parcel(new LoyaltyJsonFactory().from(new JSONObject(
                "{\"loyalty\":{\"merchant_id\":1,\"loyalty_enabled\":true,"
                        + "\"potential_credit_amount\":525,\"progress_percent\":40,"
                        + "\"merchant_earn_amount\":500,\"merchant_spend_amount\":5000,"
                        + "\"total_volume_amount\":7000}}")), Loyalty.CREATOR);
        // The loyalty data gives 40 percent progress, 525 cents of potential credit, 500 earn,
        // 5000 spend and 7000 volume, all parcelled before use.
        final RewardsProgress progress = new RewardsProgress(context, "USD", loyalty);
        // A progress_percent of 40 becomes the fraction 0.4.
        assertEquals(0.4F, progress.progressFraction, 0.0001F);
        // 525 cents in USD formats as $5.25.
        assertEquals("$5.25", progress.getAvailableCredit());
        assertEquals(1, RewardsProgress.getLevelIndex(progress.currentSpend,
                progress.levelThresholds));
        // With thresholds 0, 5000 and 10000, a spend of 3000 is still at level 0, and a spend
        // equal to the last threshold counts as level 2.
        assertEquals(0, RewardsProgress.getLevelIndex(3000, new int[] { 0, 5000, 10000 }));
        assertEquals(2, RewardsProgress.getLevelIndex(10000, new int[] { 0, 5000, 10000 }));
        // 5000 cents shows as $50 with no decimals, and 500 cents has its zero cents stripped to
        // $5.
        assertEquals("$50", MonetaryValue.getFormattedMoneyNoDecimal(context, "USD", 5000));
        assertEquals("$5", new MonetaryValue(500)
                .getFormattedCentStrippedAmountWithCurrencySymbol(context));
    }
}
