/*
 * Tests claiming a campaign link and the success screen. The claim test stores a campaign URL in
 * the CampaignUrlContract provider and adds the nested ClaimFragment without a container. It
 * expects the fragment to send the link's code to the claims endpoint. ClaimCallback then parses
 * the response into a Claim and adds ClaimSuccessFragment to the content area, whose text and
 * sharing section are checked. The second test builds the success fragment directly from a Claim.
 */
package com.meldelia.levelup.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ScreenText;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.Claim;
import com.meldelia.levelup.core.model.Scan;
import com.meldelia.levelup.core.model.factory.json.ClaimJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.CampaignUrlContract;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;
import com.meldelia.levelup.webapi.WebApiServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A campaign link's code is claimed and the claim success is shown. */
@RunWith(RobolectricTestRunner.class)
public final class ClaimFragmentTest {

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        final Context context = RuntimeEnvironment.getApplication();
        final String token = WebApiServer.createUser("claim@example.com", "secret1"); //$NON-NLS-1$ //$NON-NLS-2$
        AccessTokenCacheRetriever.put(context, new AccessToken(token, WebApiServer.userIdOf(token)));
    }

    @Test
    public void claim() {
        final Context context = RuntimeEnvironment.getApplication();
        // The link is stored before the fragment exists, because the claim request expected below
        // carries the code FRIEND7 from this stored URL.
        context.getContentResolver().insert(CampaignUrlContract.getContentUri(context),
                CampaignUrlContract.createContentValues("levelup-rewards://campaign/FRIEND7")); //$NON-NLS-1$
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Added without a container id, the fragment has no view of its own; what shows comes from
        // the fragment the callback adds.
        activity.getSupportFragmentManager().beginTransaction().add(new ClaimFragment(), "claim").commit(); //$NON-NLS-1$

        assertTrue(Idle.until(() -> WebApiServer.received("claims").contains("FRIEND7"))); //$NON-NLS-1$ //$NON-NLS-2$
        // The claims request is awaited first, then the success text the callback's fragment puts
        // on screen.
        assertTrue(Idle.until(() -> ScreenText.of(activity).toString().contains("You got $5!"))); //$NON-NLS-1$
        // The campaign is shareable: the sharing section shows.
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.levelup_claim_success_sharing_section)
                .getVisibility());
    }

    @Test
    public void claimWithoutValueShowsItsSuccess() {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The claim's second argument is null, yet the $5 success text is still expected, so the
        // shown amount does not come from that argument.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                ClaimSuccessFragment.newInstance(new Claim(7, null))).commit();
        assertTrue(Idle.until(() -> ScreenText.of(activity).toString().contains("You got $5!"))); //$NON-NLS-1$
    }

    /** The embedding app's claim fragment: its worker shows the claim's success. */
    public static final class ClaimFragment extends AbstractClaimFragment {
        @Override
        public LevelUpWorkerFragment<?> createWorkerFragment(final AbstractRequest request, final Scan scan) {
            return LevelUpWorkerFragment.newInstance(request, new ClaimCallback());
        }
    }

    /** Shows the {@link ClaimSuccessFragment} of the claim. */
    public static final class ClaimCallback extends LevelUpWorkerCallback<Claim> {
        /**
         * Creator built by newCreator; callbacks are Parcelable, so the worker can restore this
         * one after it is written to a parcel.
         */
        public static final Parcelable.Creator<ClaimCallback> CREATOR = newCreator(ClaimCallback.class);

        public ClaimCallback() {
            super();
        }

        /**
         * Used when the callback is read back from a parcel; it restores the state that the
         * superclass wrote.
         */
        public ClaimCallback(final Parcel in) {
            super(in);
        }

        @Override
        protected Claim parseResponse(final Context context, final LevelUpResponse response)
                throws JSONException {
            // A response body that is not a JSON object throws JSONException out of parseResponse.
            return new ClaimJsonFactory().from(new JSONObject(response.data));
        }

        @Override
        protected void onSuccess(final FragmentActivity activity, final Claim result) {
            // commitAllowingStateLoss lets the success fragment be added even if the activity has
            // already saved its state, where a plain commit would throw IllegalStateException.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    ClaimSuccessFragment.newInstance(result)).commitAllowingStateLoss();
        }
    }
}
