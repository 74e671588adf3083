/*
 * Opens the app's single SQLite database at version 1 and creates every table listed in TABLES the
 * first time it is opened. One helper exists per application context. When getInstance is called
 * with a different application, it closes the old helper and replaces it, so callers go through
 * getInstance rather than keeping a helper. The provider serves only the tables named in TABLES,
 * so a new table needs a row there.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

/**
 * Opens the app's database, which holds the preferences and the cached server data.
 * <p>
 * Tables (each with an {@code _id} row id): preferences (key, value), locations (id, json),
 * categories (id, name), users (json), orders (see {@link OrderProviderContract}), campaigns (id,
 * json), campaign_urls (url), loyalty (merchant_id, json). The {@code json} columns hold the
 * server's JSON object. A preseed file has the same layout.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Table names and their columns after {@code _id}; the provider serves these tables only.
     */
    /* package */static final String[][] TABLES = {
            {
                    "preferences", "key TEXT NOT NULL, value TEXT" //$NON-NLS-1$ //$NON-NLS-2$
            }, {
                    "locations", "id INTEGER NOT NULL, json TEXT NOT NULL" //$NON-NLS-1$ //$NON-NLS-2$
            }, {
                    "categories", "id INTEGER NOT NULL, name TEXT" //$NON-NLS-1$ //$NON-NLS-2$
            }, {
                    "users", "json TEXT NOT NULL" //$NON-NLS-1$ //$NON-NLS-2$
            }, {
                    "orders", "uuid TEXT NOT NULL, merchant_id INTEGER, location_id INTEGER, " //$NON-NLS-1$ //$NON-NLS-2$
                            + "merchant_name TEXT, created_at TEXT, total_amount INTEGER" //$NON-NLS-1$
            }, {
                    "campaigns", "id INTEGER NOT NULL, json TEXT NOT NULL" //$NON-NLS-1$ //$NON-NLS-2$
            }, {
                    "campaign_urls", "url TEXT NOT NULL" //$NON-NLS-1$ //$NON-NLS-2$
            }, {
                    "loyalty", "merchant_id INTEGER NOT NULL, json TEXT NOT NULL" //$NON-NLS-1$ //$NON-NLS-2$
            }
    };

    /**
     * The single instance.
     */
    private static DatabaseHelper sInstance;

    /**
     * The application context the instance was opened with.
     */
    private final Context mContext;

    /**
     * @param context the application context.
     */
    private DatabaseHelper(final Context context) {
        // With version 1 and an empty onUpgrade, a change to TABLES reaches only newly created
        // databases; existing ones keep their old tables.
        super(context, "levelup.db", null, 1); //$NON-NLS-1$
        mContext = context;
    }

    /**
     * @param context the context.
     * @return the single instance, bound to the application context.
     */
    public static synchronized DatabaseHelper getInstance(final Context context) {
        // The method is synchronized, so two threads cannot each create a helper. Using the
        // application context means a call with an activity and a call with its application return
        // the same instance.
        final Context appContext = context.getApplicationContext();

        // A new application (as between tests) gets its own instance.
        if (null == sInstance || sInstance.mContext != appContext) {
            if (null != sInstance) {
                // The old helper is closed before it is dropped, which releases its open database.
                sInstance.close();
            }
            sInstance = new DatabaseHelper(appContext);
        }

        return sInstance;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        for (final String[] table : TABLES) {
            // For the categories row this runs CREATE TABLE categories (_id INTEGER PRIMARY KEY,
            // id INTEGER NOT NULL, name TEXT).
            db.execSQL(String.format(Locale.US,
                    "CREATE TABLE %s (_id INTEGER PRIMARY KEY, %s)", table[0], table[1])); //$NON-NLS-1$
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Version 1 is the only version.
    }
}
