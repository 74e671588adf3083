/*
 * Tests the assimilation form through a nested AssimilationFragment that plugs in the claim
 * callback from ClaimFragmentTest. setUp logs a user in, adds the fragment to a plain
 * FragmentActivity, and checks that the code field shows at once. It then waits for the text of
 * campaign 8. The tests either submit a code and read the claim the server received, or submit an
 * empty field and check that no request starts.
 */
package com.meldelia.levelup.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The assimilation campaign is shown and an entered code is claimed. */
@RunWith(RobolectricTestRunner.class)
public final class AssimilationFragmentTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        final Context context = RuntimeEnvironment.getApplication();
        final String token = WebApiServer.createUser("assimilation@example.com", "secret1"); //$NON-NLS-1$ //$NON-NLS-2$
        AccessTokenCacheRetriever.put(context, new AccessToken(token, WebApiServer.userIdOf(token)));

        // The form shows at once; the fragment fetches its campaign (8) and shows the offer.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AssimilationFragment()).commit();
        // Running the transaction now puts the fragment's views in place before the visibility
        // check.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The code field is shown before the campaign has arrived, not only after it.
        assertTrue(activity.findViewById(android.R.id.text2).isShown());
        assertTrue(Idle.until(() -> ScreenText.of(activity).toString().contains("Welcome! Enter your card code."))); //$NON-NLS-1$
    }

    @Test
    public void assimilation() {
        ((EditText) activity.findViewById(android.R.id.text2)).setText("WELCOME8"); //$NON-NLS-1$
        // button1 submits the typed code.
        activity.findViewById(android.R.id.button1).performClick();

        assertTrue(Idle.until(() -> WebApiServer.received("claims").contains("WELCOME8"))); //$NON-NLS-1$ //$NON-NLS-2$
        // The claim body carries both the typed code and the id 8 of the campaign fetched in
        // setUp.
        assertTrue(WebApiServer.received("claims").contains("\"campaign_id\":8")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Test
    public void emptyCodeIsRefused() {
        final EditText code = (EditText) activity.findViewById(android.R.id.text2);
        // Pressing done on the empty field goes through the same check as submitting.
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);

        assertNotNull(code.getError());
        activity.getSupportFragmentManager().executePendingTransactions();
        // No LevelUpWorkerFragment was added, so an empty code never leads to a request.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(
                LevelUpWorkerFragment.class.getName()));
    }

    /** The embedding app's assimilation fragment. */
    public static final class AssimilationFragment extends AbstractAssimilationFragment {
        @Override
        public LevelUpWorkerFragment<?> createWorkerFragment(final AbstractRequest request) {
            // Reuses the claim callback, so a successful claim shows ClaimSuccessFragment.
            return LevelUpWorkerFragment.newInstance(request, new ClaimFragmentTest.ClaimCallback());
        }
    }
}
