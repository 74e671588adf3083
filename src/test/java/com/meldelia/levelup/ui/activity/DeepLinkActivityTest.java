/*
 * Checks deep links: open resolves a levelup-rewards link through the manifest's intent filter,
 * runs DeepLinkActivity, waits for it to finish and returns the action of the screen it started.
 * When logged in, a campaign link opens the claim screen and stores the link in the campaign
 * provider, and the refer-a-friend and pay links open their screens. When logged out, the pay link
 * opens the launcher and shows a login-required toast.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.storage.provider.CampaignUrlContract;
import com.meldelia.levelup.ui.StringResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Deep links. */
@RunWith(RobolectricTestRunner.class)
public final class DeepLinkActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deepLinks() {
        // A cached token makes the links count as logged in; loggedOutLinkAsksForLogin caches
        // none.
        AccessTokenCacheRetriever.put(context, new AccessToken("token", 1)); //$NON-NLS-1$
        assertEquals(context.getString(StringResourceIds.levelup_activity_claim),
                open("levelup-rewards://Campaign/FRIEND7")); //$NON-NLS-1$
        // The campaign link is kept in the provider's "url" column for later use.
        final Cursor cursor = context.getContentResolver().query(
                CampaignUrlContract.getContentUri(context), new String[] { "url" }, null, null, null); //$NON-NLS-1$
        assertTrue(cursor.moveToFirst());
        assertEquals("levelup-rewards://Campaign/FRIEND7", cursor.getString(0)); //$NON-NLS-1$
        cursor.close();
        assertEquals(context.getString(StringResourceIds.levelup_activity_refer_a_friend),
                open("levelup-rewards://refer_a_friend")); //$NON-NLS-1$
        assertEquals(context.getString(StringResourceIds.levelup_activity_code_screen),
                open("levelup-rewards://pay")); //$NON-NLS-1$
    }

    @Test
    public void loggedOutLinkAsksForLogin() {
        assertEquals(context.getString(StringResourceIds.levelup_activity_launcher),
                open("levelup-rewards://pay")); //$NON-NLS-1$
        assertEquals(context.getString(StringResourceIds.levelup_app_link_login_required),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens a link the way the system does, through the manifest's filter.
     *
     * @return the action of the screen started; the link's activity has finished.
     */
    private String open(final String link) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving with the BROWSABLE category proves the manifest's filter routes the link to
        // DeepLinkActivity.
        final String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(DeepLinkActivity.class.getName(), name);
        final DeepLinkActivity activity =
                Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        assertTrue(Idle.until(activity::isFinishing));
        // The started screen's action is compared with the string resources holding the actions.
        return shadowOf(activity).getNextStartedActivity().getAction();
    }
}
