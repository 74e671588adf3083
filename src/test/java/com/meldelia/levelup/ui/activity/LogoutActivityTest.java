/*
 * Checks that logging out clears the account state a previous session leaves behind: the cached
 * access token, the stored user row in the user provider and the app lock PIN. That state is
 * written directly before the activity starts. The test then waits for the activity to finish,
 * checks each store, and checks that the logged-out landing is started next.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.core.storage.provider.UserProviderContract;
import com.meldelia.levelup.ui.util.AppLockState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out. */
@RunWith(RobolectricTestRunner.class)
public final class LogoutActivityTest {

    @Test
    public void logOut() {
        final Context context = RuntimeEnvironment.getApplication();
        // The token and user id are arbitrary values written straight into the cache; only their
        // removal is checked.
        AccessTokenCacheRetriever.put(context, new AccessToken("token-1", 1));
        final ContentValues user = new ContentValues();
        user.put("json", "{\"id\":1,\"email\":\"ann@example.com\"}");
        // The user row needs only its JSON column to exist in the provider, so the count below can
        // show the row being removed.
        context.getContentResolver().insert(UserProviderContract.getUri(context), user);
        PreferenceStorage.putString(context, AppLockState.PREFERENCE_STRING_SECURITY_PASSWORD,
                "1234");

        final LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class,
                new Intent("com.meldelia.levelup.intent.action.LOGOUT")).setup().get();
        // Logout completes asynchronously, and the activity finishing marks its end.
        assertTrue(Idle.until(activity::isFinishing));

        assertNull(new AccessTokenCacheRetriever().getAccessToken(context));
        assertNull(AppLockState.getLockPassword(context));
        try (Cursor users = context.getContentResolver().query(
                UserProviderContract.getUri(context), null, null, null, null)) {
            // After logout the query must return an empty cursor, not a null one.
            assertEquals(0, users.getCount());
        }
        assertEquals("com.meldelia.levelup.intent.action.LOGGED_OUT_LANDING",
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
