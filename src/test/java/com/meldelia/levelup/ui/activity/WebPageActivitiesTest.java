/*
 * Tests the two web-page screens, the menu and online ordering, with a logged-in user. The menu
 * test checks the loaded URL and drives the WebViewClient callbacks by hand, because Robolectric's
 * WebView loads no page. Calling them directly shows how the client treats internal and external
 * links. The online-ordering test checks that the page is opened with a downgraded token for the
 * same user rather than the user's own token.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.IntentFactory;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu and online-ordering web pages. */
@RunWith(RobolectricTestRunner.class)
public final class WebPageActivitiesTest {

    private Context context;
    private String token;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        context = RuntimeEnvironment.getApplication();
        token = WebApiServer.createUser("web@example.com", "secret1"); //$NON-NLS-1$ //$NON-NLS-2$
        AccessTokenCacheRetriever.put(context, new AccessToken(token, WebApiServer.userIdOf(token)));
    }

    @Test
    public void menu() {
        final MenuActivity activity = Robolectric.buildActivity(MenuActivity.class,
                IntentFactory.createIntent(context, StringResourceIds.levelup_activity_menu)).setup().get();
        final WebView web = webView(activity);
        // setup alone leads to the menu URL being loaded into the view; no wait is needed.
        assertEquals("http://localhost:18080/menu", shadowOf(web).getLastLoadedUrl()); //$NON-NLS-1$

        // The loaded page shows; internal links stay in the view, others go to a browser.
        final WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageFinished is what makes the view visible; without this call the visibility check
        // below would not hold.
        client.onPageFinished(web, "http://localhost:18080/menu"); //$NON-NLS-1$
        assertEquals(View.VISIBLE, web.getVisibility());
        // false keeps a link on the same host inside the view; true means the client handled it by
        // starting the ACTION_VIEW checked next.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost:18080/menu/drinks")); //$NON-NLS-1$
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/")); //$NON-NLS-1$
        final Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/", browser.getDataString()); //$NON-NLS-1$
    }

    @Test
    public void onlineOrdering() {
        final OnlineOrderingActivity activity = Robolectric.buildActivity(OnlineOrderingActivity.class,
                IntentFactory.createIntent(context, StringResourceIds.levelup_activity_online_ordering))
                .setup().get();

        assertTrue(Idle.until(() -> null != activity.findViewById(IdRes.levelup_fragment_content)));
        // The downgrade request body must name only create_orders as its permission.
        assertTrue(WebApiServer.received("downgrades").contains("[\"create_orders\"]")); //$NON-NLS-1$ //$NON-NLS-2$
        final String url = shadowOf(webView(activity)).getLastLoadedUrl();
        // Strips the fixed 42-character prefix, which leaves only the token; this relies on the
        // URL starting with exactly that prefix.
        final String downgraded = url.substring("http://localhost:18080/order?access_token=".length()); //$NON-NLS-1$
        // The page's token differs from the login token, yet the server maps both to the same user
        // id.
        assertFalse(token.equals(downgraded));
        assertEquals(WebApiServer.userIdOf(token), WebApiServer.userIdOf(downgraded));
    }

    /**
     * The fragment content view is cast to WebView, so a different view there fails with
     * ClassCastException.
     */
    private static WebView webView(final FragmentActivity activity) {
        return (WebView) activity.findViewById(IdRes.levelup_fragment_content);
    }
}
