package com.meldelia.levelup.core.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.test.mock.MockContext;

import com.meldelia.levelup.core.model.factory.cursor.CursorUtils;
import com.meldelia.levelup.core.resources.BoolResources;
import com.meldelia.levelup.core.resources.IntResources;
import com.meldelia.levelup.core.resources.StringResources;
import com.meldelia.levelup.core.storage.CacheFiles;
import com.meldelia.levelup.core.storage.provider.DatabaseHelper;
import com.meldelia.levelup.core.storage.provider.PreferenceValues;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.core.util.validation.IntentValidator;

import java.io.File;
import java.util.Locale;

/**
 * An {@link IntentService} subclass for copying some pieces from a pre-seeded database into the
 * default database.
 * <p>
 * If the pre-seed file is found, this service copies some data from it into the default database,
 * replacing the existing values.
 */
public final class DatabasePreseedService extends IntentService {

    /**
     * Creates an instance; required by Android.
     */
    public DatabasePreseedService() {
        super(DatabasePreseedService.class.getSimpleName());
    }

    /**
     * Starts the pre-seed service. This does not receive parameters.
     * 
     * @param context an application context used to start the service
     */
    public static void start(final Context context) {
        try {
            final Intent intent = new Intent(context, DatabasePreseedService.class);
            context.startService(intent);
        } catch (UnsupportedOperationException e) {
            // This is here to avoid throwing errors in unit tests on .test.mock context instances.
            if (!(context instanceof MockContext)) {
                throw e;
            }
        }
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        IntentValidator.validate(intent);

        final Context context = getApplicationContext();

        // Avoid a NullPointerException by checking the context before using it.
        if (null == context) {
            return;
        }
        // Work is done only when the preseed file is present in the cache; otherwise the service
        // returns without touching the database.
        final File preseedFile = CacheFiles.getFile(context,
                "com.meldelia.levelup.app.preseed.sqlite3", //$NON-NLS-1$
                StringResources.levelup_cache_preseed);

        if ((null != preseedFile) && preseedFile.exists()) {
            // This is the app's own database from DatabaseHelper; the preseed file is attached to
            // it under the alias preseedDb.
            final SQLiteDatabase preseededDatabase = DatabaseHelper.getInstance(context)
                    .getWritableDatabase();

            // SQLite does not allow ATTACH inside a transaction, so this must come before
            // beginTransaction. For the same reason, DETACH comes after endTransaction.
            preseededDatabase.execSQL(
                    String.format(
                            Locale.US,
                            "attach database ? as %s", "preseedDb"), //$NON-NLS-1$ //$NON-NLS-2$
                    new String[] {
                            preseedFile.getAbsolutePath()
                    });

            preseededDatabase.beginTransaction();
            try {
                // Skip the copy when a merchant id is set and preseeding is disabled.
                final Resources resources = context.getResources();
                boolean copyPreseedContent = true;
                // Copying is skipped only when a nonzero merchant id is configured and preseeding
                // is off; with merchant id 0 the copy always runs.
                if (0 != resources
                        .getInteger(IntResources.levelup_locations_list_merchant_id)
                        && !resources.getBoolean(BoolResources.levelup_should_preseed_database)) {
                    copyPreseedContent = false;
                }
                if (copyPreseedContent) {
                    // Replace the last location page number with that from the
                    // preseed database.
                    final String where = String.format(Locale.US, "%s = ?", "key"); //$NON-NLS-1$ //$NON-NLS-2$

                    // The existing row is deleted first so the insert below cannot add a second
                    // row for the key. If the preseed has no single matching row, the key ends up
                    // absent.
                    preseededDatabase.delete("preferences", where, //$NON-NLS-1$
                            new String[] {
                                "com.meldelia.levelup.core.storage.preference.string_last_location_page", //$NON-NLS-1$
                            });
                    final Cursor values = DeviceCurrency.nonNull(preseededDatabase.query(
                            String.format(
                                    Locale.US,
                                    "%s.%s", "preseedDb", "preferences"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            new String[] {
                                "value" //$NON-NLS-1$
                            }, where, new String[] {
                                "com.meldelia.levelup.core.storage.preference.string_last_location_page", //$NON-NLS-1$
                            }, null, null, null, null));

                    try {
                        // Exactly one matching row is required; zero or several matches copy
                        // nothing.
                        if (1 == values.getCount()) {
                            values.moveToFirst();
                            preseededDatabase.insert(
                                    "preferences", //$NON-NLS-1$
                                    null,
                                    PreferenceValues.forString(
                                            "com.meldelia.levelup.core.storage.preference.string_last_location_page", //$NON-NLS-1$
                                            CursorUtils.optString(values, "value"))); //$NON-NLS-1$
                        }
                    } finally {
                        values.close();
                    }

                    // Both tables are replaced wholesale. An exception in either skips
                    // setTransactionSuccessful, so endTransaction rolls back every change,
                    // including the preference.
                    copyTable(preseededDatabase, "locations"); //$NON-NLS-1$
                    copyTable(preseededDatabase, "categories"); //$NON-NLS-1$
                }

                // Also reached when copying is skipped, which commits an empty transaction.
                preseededDatabase.setTransactionSuccessful();
            } finally {
                preseededDatabase.endTransaction();

                // Detach and delete run in finally, so the preseed file is removed even when the
                // copy fails, and a failed copy is never retried.
                preseededDatabase.execSQL(
                        String.format(Locale.US, "detach database %s", //$NON-NLS-1$
                                "preseedDb")); //$NON-NLS-1$
                preseedFile.delete();
            }
        }
    }

    /**
     * Replaces the contents of the given table with those of the same table in the pre-seed
     * database.
     */
    private static void copyTable(final SQLiteDatabase database, final String table) {
        // INSERT ... SELECT * requires both tables to have the same columns in the same order.
        database.delete(table, null, null);
        database.execSQL(
                String.format(
                        Locale.US,
                        "INSERT INTO %s SELECT * FROM %s.%s",  //$NON-NLS-1$
                        table,
                        "preseedDb", //$NON-NLS-1$
                        table));
    }
}
