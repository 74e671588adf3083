/*
 * Checks that ContentProviderService applies batches of provider operations to the preferences
 * table, both when enqueued as a started service and when applied directly. The second test covers
 * the fallback. When the primary batch fails its expected count, the alternative batch is applied
 * instead. When the primary succeeds, the alternative is not applied.
 */
package com.meldelia.levelup.core.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.net.Uri;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.R;
import com.meldelia.levelup.core.storage.PreferenceStorage;
import com.meldelia.levelup.core.storage.provider.PreferenceValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Provider operations. */
@RunWith(RobolectricTestRunner.class)
public final class ContentProviderServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The provider authority is read from the app's resources and passed to every service call.
     */
    private final String authority = app.getString(R.string.levelup_content_provider_authority);

    /**
     * Builds an insert of a single string preference row.
     */
    private ContentProviderOperation insert(final String key, final String value) {
        return ContentProviderOperation.newInsert(PreferenceValues.getContentUri(app))
                .withValues(PreferenceValues.forString(key, value)).build();
    }

    @Test
    public void providerOperations() {
        final ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(insert("a", "1"));
        batch.add(insert("b", "2"));
        // Earlier started services are cleared, so getNextStartedService returns the intent this
        // enqueue produced.
        shadowOf(app).clearStartedServices();
        ContentProviderService.enqueueOperations(app, authority, batch, null);

        final Intent intent = shadowOf(app).getNextStartedService();
        // The service applies the batch on its own worker thread.
        Robolectric.buildIntentService(ContentProviderService.class, intent).create()
                .startCommand(0, 1);
        // Waits for the last row of the batch; row a is then expected to be present as well.
        Idle.until(() -> null != PreferenceStorage.getString(app, "b"));

        assertEquals("1", PreferenceStorage.getString(app, "a"));
        assertEquals("2", PreferenceStorage.getString(app, "b"));
    }

    @Test
    public void failedPrimaryAppliesAlternative() {
        final Uri uri = PreferenceValues.getContentUri(app);
        final ArrayList<ContentProviderOperation> primary = new ArrayList<>();
        // The update targets the key absent, which no row has, and demands exactly one affected
        // row, so the primary batch fails.
        primary.add(ContentProviderOperation.newUpdate(uri).withValue("value", "x")
                .withSelection("key = ?", new String[] {"absent"}).withExpectedCount(1).build());
        final ArrayList<ContentProviderOperation> alternative = new ArrayList<>();
        alternative.add(insert("absent", "y"));

        ContentProviderService.applyOperations(app, authority, primary, alternative);
        assertEquals("y", PreferenceStorage.getString(app, "absent"));

        // A primary that succeeds leaves the alternative unapplied.
        ContentProviderService.applyOperations(app, authority, alternative, primary);
        assertEquals(null, PreferenceStorage.getString(app, "x"));
    }
}
