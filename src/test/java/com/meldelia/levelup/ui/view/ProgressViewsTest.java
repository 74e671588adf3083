/*
 * Checks the loyalty and visit progress views against fixed models: the text each view shows, the
 * wipe image's animated fraction, the receipt section's visibility and the gauge's drawn pixels.
 * setUp starts a LoggedOutLandingActivity only to give the views a themed context. NATIVE graphics
 * mode lets the gauge draw to a real bitmap whose pixels can be read back. The shared loyalty
 * model feeds the rewards, wipe and section views, while the visit view gets its two-step list
 * from steps().
 */
package com.meldelia.levelup.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.rewards.RewardsProgress;
import com.meldelia.levelup.rewards.VisitProgress;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.activity.LoggedOutLandingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Each progress view shows the progress its model gives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ProgressViewsTest {

    /**
     * The context for every view, a fresh activity for each test.
     */
    private Activity activity;

    /** $70 spent, 40 % of the way to a $5 reward for $50, $5 to spend. */
    private final Loyalty loyalty = new Loyalty(1, true, new MonetaryValue(500), 40, 500, 5000, 7000);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
    }

    @Test
    public void progressViews() throws JSONException {
        // RewardsProgress turns the loyalty model into US-dollar values for the views.
        final RewardsProgress progress = new RewardsProgress(activity, "USD", loyalty); //$NON-NLS-1$

        final RewardsProgressView rewards = new RewardsProgressView(activity);
        rewards.bindRewardsProgress(progress);
        assertEquals("Bronze member", text(rewards, IdRes.rewards_current_status_header)); //$NON-NLS-1$
        assertEquals("$30 more to Silver", text(rewards, IdRes.rewards_next_level_text)); //$NON-NLS-1$

        final LoyaltyProgressWipeView wipe = new LoyaltyProgressWipeView(activity);
        wipe.bindRewardsProgress(progress);
        assertEquals("40%", text(wipe, IdRes.loyalty_progress_current_spend)); //$NON-NLS-1$
        assertEquals("Earn $5", text(wipe, IdRes.loyalty_progress_earn)); //$NON-NLS-1$
        assertEquals("Spend $50", text(wipe, IdRes.loyalty_progress_spend_total)); //$NON-NLS-1$
        assertEquals("$5.00 available", text(wipe, IdRes.loyalty_available_credit)); //$NON-NLS-1$
        // The wipe image animates toward its fraction, so two seconds of main-looper time let the
        // animation finish before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 40 percent becomes a fraction of 0.4, checked to within 0.001.
        assertEquals(0.4F, ((LoyaltyProgressWipeImageView) wipe.findViewById(IdRes.loyalty_wipe_image))
                .getWipeFraction(), 0.001F);
        // A later bind wipes to its own progress.
        wipe.bindRewardsProgress(new RewardsProgress(activity, "USD", //$NON-NLS-1$
                new Loyalty(1, true, new MonetaryValue(500), 80, 500, 5000, 7000)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Rebinding with 80 moves the wipe from 0.4 to 0.8 instead of keeping the first value.
        assertEquals(0.8F, ((LoyaltyProgressWipeImageView) wipe.findViewById(IdRes.loyalty_wipe_image))
                .getWipeFraction(), 0.001F);

        // The receipt's loyalty section shows an enabled program and hides a disabled one.
        final View receipt = activity.getLayoutInflater().inflate(LayoutIds.levelup_fragment_receipt, null);
        final LoyaltySectionView section =
                (LoyaltySectionView) receipt.findViewById(IdRes.levelup_receipt_loyalty_section);
        // An enabled program makes the section visible, and it shows the same 40% as the wipe
        // view.
        section.setLoyaltyData(loyalty);
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("40%", text(section, IdRes.loyalty_progress_current_spend)); //$NON-NLS-1$
        // A disabled program with no value hides the whole section.
        section.setLoyaltyData(new Loyalty(2, false, null, 0, 0, 0, 0));
        assertEquals(View.GONE, section.getVisibility());

        final VisitBasedLoyaltyProgressImgView visits = new VisitBasedLoyaltyProgressImgView(activity);
        // At 7 visits the next step is the one at 10. So 10 − 7 = 3 visits remain, and that step's
        // description, Free lunch, is shown.
        visits.bindVisitProgress(new VisitProgress(7, steps()));
        // The credit text comes from the rewards binding, which is separate from the visit
        // binding.
        visits.bindRewardsProgress(progress);
        assertEquals("3 visits to go", text(visits, IdRes.levelup_rewards_remaining_steps)); //$NON-NLS-1$
        assertEquals("Free lunch", text(visits, IdRes.levelup_rewards_step_description)); //$NON-NLS-1$
        assertEquals("$5.00 available", text(visits, IdRes.levelup_rewards_available_credit)); //$NON-NLS-1$

        // Half way round from the bottom: the left of the ring is progress, the right background.
        final LoyaltyProgressGauge gauge = new LoyaltyProgressGauge(activity);
        gauge.setProgressDecimal(0.5F);
        gauge.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // An exact 80 by 80 layout puts the ring's centre at (40, 40).
        gauge.layout(0, 0, 80, 80);
        final Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));
        // Point (76, 40) lies on the ring's right side, which at 0.5 still shows the opaque
        // background colour.
        assertEquals(0xFFDDDDDD, bitmap.getPixel(76, 40));
        // The progress half (the left one) is drawn in the gradient's opaque colours.
        assertEquals(0xFF, Color.alpha(bitmap.getPixel(3, 40)));
        // The ring's centre is left undrawn.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(40, 40));
    }

    @Test
    public void lastRewardReachedShowsLastImage() throws JSONException {
        final VisitBasedLoyaltyProgressImgView visits = new VisitBasedLoyaltyProgressImgView(activity);
        // At 10 visits the last step is reached, so 10 − 10 = 0 visits to go, and the progress
        // image still has a drawable.
        visits.bindVisitProgress(new VisitProgress(10, steps()));
        assertNotNull(((ImageView) visits.findViewById(IdRes.levelup_rewards_progress_image))
                .getDrawable());
        assertEquals("0 visits to go", text(visits, IdRes.levelup_rewards_remaining_steps)); //$NON-NLS-1$
    }

    private static JSONArray steps() throws JSONException {
        // There are two steps, at visits 5 and 10, and the tests rely on 10 being the last.
        return new JSONArray("[{\"visit_number\": 5, \"reward_description\": \"Free coffee\"}," //$NON-NLS-1$
                + " {\"visit_number\": 10, \"reward_description\": \"Free lunch\"}]"); //$NON-NLS-1$
    }

    private static String text(final View parent, final int id) {
        // Every id looked up here must be a TextView in the view's layout, or the cast fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
