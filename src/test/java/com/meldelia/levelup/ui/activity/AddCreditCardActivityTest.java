/*
 * Drives the add-card screen against the local web API server for a user logged in through
 * AccountHost. addACard submits the empty form, fills it, picks the expiration date in the picker
 * dialog, submits again and checks the card the server got and the screen shown next. start builds
 * the activity from an explicit intent through setup; form finds the form fragment's view by its
 * class-name tag; picker waits for the date dialog fragment and returns one NumberPicker from its
 * alert. Other tests cover picked values surviving recreation and the screen shown for a
 * debit-only answer.
 */
package com.meldelia.levelup.ui.activity;

import static com.meldelia.levelup.ui.fragment.AccountHost.alert;
import static com.meldelia.levelup.ui.fragment.AccountHost.error;
import static com.meldelia.levelup.ui.fragment.AccountHost.text;
import static com.meldelia.levelup.ui.fragment.AccountHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.NumberPicker;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.fragment.AccountHost;
import com.meldelia.levelup.ui.fragment.dialog.ExpirationDatePickerDialogFragmentHoneycomb;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Adding a card; the debit-only answer. */
@RunWith(RobolectricTestRunner.class)
public final class AddCreditCardActivityTest {

    /**
     * Kept so debitOnlyAnswer can mark this user debit-only on the server.
     */
    private String token;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        token = AccountHost.logIn(RuntimeEnvironment.getApplication(), "card@example.com");
    }

    private static ActivityController<AddCreditCardActivity> start() {
        final Intent intent = new Intent("com.meldelia.levelup.intent.action.ADD_CARD");
        // The explicit class name makes the intent open this activity whatever its action resolves
        // to.
        intent.setClassName("com.meldelia.levelup", AddCreditCardActivity.class.getName());
        return Robolectric.buildActivity(AddCreditCardActivity.class, intent).setup();
    }

    private static NumberPicker picker(final AddCreditCardActivity activity, final int id) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        final String tag = ExpirationDatePickerDialogFragmentHoneycomb.class.getName();
        // The dialog is added through a fragment transaction, so it is polled for; a dialog that
        // never appears fails here rather than with a null below.
        assertTrue(Idle.until(() -> null != manager.findFragmentByTag(tag)));
        return (NumberPicker) alert(manager.findFragmentByTag(tag)).findViewById(id);
    }

    private static View form(final AddCreditCardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(
                AddCreditCardActivity$CreditCardAddFragmentImpl.class.getName()).getView();
    }

    @Test
    public void addACard() {
        final AddCreditCardActivity activity = start().get();
        final FragmentManager manager = activity.getSupportFragmentManager();
        final View form = form(activity);
        // Submitting the empty form flags both the number and the expiration date, and sends
        // nothing.
        form.findViewById(android.R.id.button1).performClick();
        assertNotNull(error(form, IdRes.levelup_cc_number));
        assertNotNull(error(form, IdRes.levelup_cc_expiration_date));

        type(form, IdRes.levelup_cc_number, "4111111111111111");
        type(form, IdRes.levelup_cc_cvv, "123");
        type(form, IdRes.levelup_cc_zip, "02101");
        form.findViewById(IdRes.levelup_cc_expiration_date).performClick();
        // This wait is not asserted; a dialog that never shows fails at the cast and lookup below
        // instead.
        Idle.until(() -> null != manager.findFragmentByTag(
                ExpirationDatePickerDialogFragmentHoneycomb.class.getName()));
        final ExpirationDatePickerDialogFragmentHoneycomb picker =
                (ExpirationDatePickerDialogFragmentHoneycomb) manager.findFragmentByTag(
                        ExpirationDatePickerDialogFragmentHoneycomb.class.getName());
        ((NumberPicker) alert(picker).findViewById(IdRes.levelup_expiration_date_picker_month))
                .setValue(3);
        ((NumberPicker) alert(picker).findViewById(IdRes.levelup_expiration_date_picker_year))
                .setValue(2030);
        // The positive button writes the picked values into the form, month padded to two digits:
        // 3 and 2030 give "03/2030".
        alert(picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog is removed, so the form text has been updated before it is read.
        Idle.until(() -> !picker.isAdded());
        assertEquals("03/2030", text(form, IdRes.levelup_cc_expiration_date));
        // Picking the date alone must not send the card.
        assertEquals("[]", WebApiServer.received("credit_cards"));

        // The second submit sends the card; the server gets one card, month and year as numbers
        // and the other fields as strings.
        form.findViewById(android.R.id.button1).performClick();
        // The card-info fragment appears only after the server has answered.
        assertTrue(Idle.until(() -> null != manager.findFragmentByTag(
                AddCreditCardActivity$CardInfoFragmentImpl.class.getName())));
        assertEquals("[{\"number\":\"4111111111111111\",\"cvv\":\"123\",\"expiration_month\":3,"
                + "\"expiration_year\":2030,\"postal_code\":\"02101\"}]",
                WebApiServer.received("credit_cards"));
        assertEquals("Card info", activity.getTitle().toString());
        // The form is emptied for a Back to it.
        assertEquals("", text(form, IdRes.levelup_cc_number));
    }

    @Test
    public void pickedExpirationDateSurvivesRotation() {
        final ActivityController<AddCreditCardActivity> controller = start();
        form(controller.get()).findViewById(IdRes.levelup_cc_expiration_date).performClick();
        picker(controller.get(), IdRes.levelup_expiration_date_picker_month).setValue(3);
        picker(controller.get(), IdRes.levelup_expiration_date_picker_year).setValue(2030);

        // recreate destroys and rebuilds the activity; picker finds the dialog again on the new
        // one, so 3 and 2030 must come back from saved state.
        final AddCreditCardActivity recreated = controller.recreate().get();
        assertEquals(3, picker(recreated, IdRes.levelup_expiration_date_picker_month).getValue());
        assertEquals(2030, picker(recreated, IdRes.levelup_expiration_date_picker_year).getValue());
    }

    @Test
    public void debitOnlyAnswer() {
        // The server is told this user may only add debit cards.
        WebApiServer.setDebitCardOnly(token, true);
        final AddCreditCardActivity activity = start().get();
        final View form = form(activity);
        type(form, IdRes.levelup_cc_number, "5555555555554444");
        type(form, IdRes.levelup_cc_cvv, "123");
        type(form, IdRes.levelup_cc_zip, "02101");
        ((AddCreditCardActivity$CreditCardAddFragmentImpl) activity.getSupportFragmentManager()
                .findFragmentByTag(AddCreditCardActivity$CreditCardAddFragmentImpl.class.getName()))
                .onValuesPicked(2031, 12);
        // The expiration date was set above by calling onValuesPicked on the form fragment itself,
        // year 2031 before month 12, which skips the dialog; this submit then gets the debit-only
        // answer.
        form.findViewById(android.R.id.button1).performClick();

        assertTrue(Idle.until(() -> null != activity.getSupportFragmentManager().findFragmentByTag(
                AddCreditCardActivity$DebitOnlyCardInfoFragmentImpl.class.getName())));
        assertEquals("Please add a debit card", activity.getTitle().toString());
    }
}
