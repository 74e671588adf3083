/*
 * Shared setup and reading helpers for the location screen tests. logIn gives the app a fresh
 * server and one cached user. fixLocation grants location permissions and sets a GPS last-known
 * position on the shadow LocationManager. rows flattens each location row of a ListView into one
 * string for comparison. Tests call logIn and fixLocation before starting an activity, so the
 * token and the position are already in place when it starts.
 */
package com.meldelia.levelup.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.webapi.WebApiServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test helper of the location screens: a logged-in user, a location fix and the list rows. */
final class LocationScreens {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private LocationScreens() {
    }

    /** Resets the web API stand-in and logs a user in. */
    static void logIn() {
        WebApiServer.start();
        WebApiServer.reset();
        // The created user's token and user id go into the token cache, which the screens read as
        // the logged-in account.
        final String token = WebApiServer.createUser("places@example.com", "secret");
        AccessTokenCacheRetriever.put(RuntimeEnvironment.getApplication(),
                new AccessToken(token, WebApiServer.userIdOf(token)));
    }

    /** Lets the app read the device's location and, when a position is given, fixes it there. */
    static void fixLocation(final Double latitude, final Double longitude) {
        final Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse permissions are granted. The GPS provider is enabled even when no
        // position is given, so the no-fix case has a working provider that simply has no
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final LocationManager manager =
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A null latitude leaves no last-known location, and longitude is read only when latitude
        // is set; passing null for both is how a test asks for no fix.
        if (null != latitude) {
            final Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
    }

    /** @return the texts of each row of the list that holds a location, one string a row. */
    static List<String> rows(final ListView list) {
        final List<String> rows = new ArrayList<String>();
        final ListAdapter adapter = list.getAdapter();
        // A null adapter, before the list has data, gives an empty result instead of failing. Only
        // ProximateLocation items count, so headers, footers and other items are skipped.
        for (int i = 0; null != adapter && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof com.meldelia.levelup.ui.model.ProximateLocation) {
                final StringBuilder text = new StringBuilder();
                // Each row view comes from the adapter and is walked depth-first into the builder.
                collect(adapter.getView(i, null, list), text);
                // trim drops the trailing space after the last separator, so each row ends with a
                // bare bar.
                rows.add(text.toString().trim());
            }
        }
        return rows;
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped along with its whole
     * subtree, and each non-empty TextView adds its text followed by a bar separator; for example,
     * texts A and B give "A | B | " before trimming.
     */
    private static void collect(final View view, final StringBuilder text) {
        if (View.VISIBLE != view.getVisibility()) {
            return;
        }
        if (view instanceof TextView && 0 < ((TextView) view).getText().length()) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
