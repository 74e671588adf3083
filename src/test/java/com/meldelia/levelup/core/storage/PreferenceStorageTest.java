/*
 * Checks that preference storage keeps one row per key in its content provider: a second put
 * replaces the first, another key stays untouched, and remove deletes only the named key.
 */
package com.meldelia.levelup.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;

import com.meldelia.levelup.core.storage.provider.PreferenceValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the preference storage the lock and the token cache rest on. */
@RunWith(RobolectricTestRunner.class)
public final class PreferenceStorageTest {

    @Test
    public void putReplacesTheRowOfItsKeyAndRemoveDropsIt() {
        final Application app = RuntimeEnvironment.getApplication();
        // Each test starts from an empty store, so an unknown key reads as null.
        assertNull(PreferenceStorage.getString(app, "k"));

        PreferenceStorage.putString(app, "k", "1");
        PreferenceStorage.putString(app, "k", "2");
        PreferenceStorage.putString(app, "other", "3");
        // The provider is queried directly, since getString alone could not tell a replaced row
        // from a second row: after putting "1" then "2" under "k" the count must be 1.
        final Cursor cursor = app.getContentResolver().query(PreferenceValues.getContentUri(app),
                null, "key = ?", new String[] {"k"}, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertEquals("2", PreferenceStorage.getString(app, "k"));

        PreferenceStorage.remove(app, "k");
        assertNull(PreferenceStorage.getString(app, "k"));
        assertEquals("3", PreferenceStorage.getString(app, "other"));
    }
}
