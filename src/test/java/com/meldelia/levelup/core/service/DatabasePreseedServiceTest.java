/*
 * Builds a preseed SQLite file where the service looks for it, using the app's own schema. It then
 * starts DatabasePreseedService the way the app does and runs it under Robolectric until the
 * service stops itself. With a file present, the file is expected to be deleted and its locations,
 * categories and last-page preference to replace what the provider held. Without a file, the
 * existing rows and preference stay as they were.
 */
package com.meldelia.levelup.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.R;
import com.meldelia.levelup.core.storage.CacheFiles;
import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.core.storage.provider.CategoryContract;
import com.meldelia.levelup.core.storage.provider.DatabaseHelper;
import com.meldelia.levelup.core.storage.provider.LocationContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The database preseed. */
@RunWith(RobolectricTestRunner.class)
public final class DatabasePreseedServiceTest {

    /**
     * The preference key used both in the file's preferences table and by PreferenceStorage, so a
     * copied row shows up as the stored preference.
     */
    private static final String LAST_PAGE =
            "com.meldelia.levelup.core.storage.preference.string_last_location_page";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The test creates the preseed database at this path and expects it to be gone afterwards.
     */
    private final File preseed = CacheFiles.getFile(app,
            "com.meldelia.levelup.app.preseed.sqlite3", R.string.levelup_cache_preseed);

    /**
     * Takes alternating keys and values and stores every value as its string form, so the id 9
     * becomes "9". An odd count of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static ContentValues row(final Object... keysAndValues) {
        final ContentValues values = new ContentValues();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
        }
        return values;
    }

    /** Starts the preseed the way the app does and lets the service run. */
    private void preseed() {
        DatabasePreseedService.start(app);
        // start is expected to have issued a service intent, which is taken from the shadow and
        // run by hand.
        final Intent intent = shadowOf(app).getNextStartedService();
        final DatabasePreseedService service = Robolectric
                .buildIntentService(DatabasePreseedService.class, intent).create()
                .startCommand(0, 1).get();
        // The service stops itself once the intent is handled.
        assertTrue(Idle.until(() -> shadowOf(service).isStoppedBySelf()));
    }

    /**
     * Joins one column from every row, ordered by _id, with a semicolon after each value. Ids 1
     * and 2 give "1;2;", and no rows give an empty string.
     */
    private String column(final android.net.Uri uri, final String column) {
        final StringBuilder text = new StringBuilder();
        final Cursor cursor = app.getContentResolver().query(uri, new String[] {column}, null,
                null, "_id");
        while (cursor.moveToNext()) {
            text.append(cursor.getString(0)).append(';');
        }
        cursor.close();
        return text.toString();
    }

    @Test
    public void databasePreseed() {
        // Row 9 and the old page value stand for existing data the preseed must replace.
        app.getContentResolver().insert(LocationContract.getContentUri(app),
                row("id", 9, "json", "{\"id\":9}"));
        PreferenceStorage.putString(app, LAST_PAGE, "old");
        preseed.getParentFile().mkdirs();
        final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(preseed, null);
        // Creating the tables through the app's DatabaseHelper gives the file the same schema as
        // the provider's database.
        DatabaseHelper.getInstance(app).onCreate(db);
        db.insert("locations", null, row("id", 1, "json", "{\"id\":1}"));
        db.insert("locations", null, row("id", 2, "json", "{\"id\":2}"));
        db.insert("categories", null, row("id", 5, "name", "Food"));
        db.insert("preferences", null, row("key", LAST_PAGE, "value", "page-3"));
        db.close();

        preseed();

        assertFalse(preseed.exists());
        // Row 9 is gone, so the preseed replaces the locations rather than adding to them.
        assertEquals("1;2;", column(LocationContract.getContentUri(app), "id"));
        assertEquals("Food;", column(CategoryContract.getContentUri(app), "name"));
        assertEquals("page-3", PreferenceStorage.getString(app, LAST_PAGE));
    }

    @Test
    public void withoutPreseedFileNothingChanges() {
        app.getContentResolver().insert(LocationContract.getContentUri(app),
                row("id", 9, "json", "{\"id\":9}"));
        PreferenceStorage.putString(app, LAST_PAGE, "old");

        preseed();

        // Without a file the service still runs and stops, leaving row 9 and the old preference
        // untouched.
        assertEquals("9;", column(LocationContract.getContentUri(app), "id"));
        assertEquals("old", PreferenceStorage.getString(app, LAST_PAGE));
    }
}
