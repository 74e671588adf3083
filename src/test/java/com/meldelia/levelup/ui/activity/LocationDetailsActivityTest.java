/*
 * Checks that the location details screen lists its one stored location with the name, address,
 * phone, hours and distance from the device. The screen is started through its launch helper from
 * a plain host activity. The location is stored as JSON in the location content provider, and a
 * GPS fix is set before launch, so the distance in the row comes from that fixed position.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.storage.provider.LocationContract;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The details of a location. */
@RunWith(RobolectricTestRunner.class)
public final class LocationDetailsActivityTest {

    @Test
    public void locationDetails() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // JSON with every field the row shows; it is stored as-is in the provider and also parsed
        // below into the Location handed to the screen.
        final String json = "{\"id\":41,\"merchant_id\":9,\"name\":\"Harbor\","
                + "\"merchant_name\":\"Test Tea\",\"street_address\":\"1 Pier Road\","
                + "\"extended_address\":\"Unit 5\",\"locality\":\"Salem\",\"region\":\"MA\","
                + "\"postal_code\":\"01970\",\"phone\":\"9785550100\",\"hours\":\"Daily 8-6\","
                + "\"latitude\":42.5195,\"longitude\":-70.8967}";
        final ContentValues values = new ContentValues();
        values.put("id", 41);
        values.put("json", json);
        // The provider row's id, 41, matches the id inside the JSON, so the screen's lookup and
        // the stored copy agree.
        app.getContentResolver().insert(LocationContract.getContentUri(app), values);
        // One degree of latitude south: about 69 miles.
        LocationScreens.fixLocation(41.5195, -70.8967);

        final Location location = new LocationJsonFactory().from(new JSONObject(json));
        // Started from another screen, as the lists and the map do.
        final Activity host = Robolectric.setupActivity(Activity.class);
        LocationDetailsActivity.launch(host, location);
        // launch only starts an intent on the host; the intent it built is then used to create the
        // details activity under test.
        final Intent intent = shadowOf(host).getNextStartedActivity();
        final LocationDetailsActivity activity =
                Robolectric.buildActivity(LocationDetailsActivity.class, intent).setup().get();

        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Rows load asynchronously, so the test waits for exactly one location row before reading
        // its text.
        assertTrue(Idle.until(() -> 1 == LocationScreens.rows(list).size()));
        // Every visible non-empty text in the row is followed by a separator, so the expected
        // string ends with one after the distance.
        assertEquals("Harbor | 1 Pier Road | Unit 5 | Salem, MA 01970 | 9785550100 | Daily 8-6 | "
                + "69 miles |", LocationScreens.rows(list).get(0));
    }
}
