/*
 * Checks the profile forms: loading the cached user into the fields, refusing a blank last name,
 * sending edited fields with the picked gender and birth date, and choosing a favorite location.
 * setUp logs an account in and caches that account's server JSON with one custom attribute added.
 * Each test's form reads that JSON through the user provider. The Profile and FavoriteProfile
 * subclasses send their updates through a worker fragment. The dialog and workerDone helpers poll
 * the fragment managers, one for the picker dialogs and the other for that worker's removal.
 */
package com.meldelia.levelup.ui.fragment;

import static com.meldelia.levelup.ui.fragment.AccountHost.alert;
import static com.meldelia.levelup.ui.fragment.AccountHost.error;
import static com.meldelia.levelup.ui.fragment.AccountHost.text;
import static com.meldelia.levelup.ui.fragment.AccountHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.user.UserRequestFactory;
import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.core.storage.provider.UserProviderContract;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.callback.UserRefreshCallback;
import com.meldelia.levelup.ui.view.CustomAttributeView;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile is loaded, edited and sent. */
@RunWith(RobolectricTestRunner.class)
public final class UserInfoFragmentTest {

    /**
     * The application context, set by setUp and used to insert rows into the user and location
     * providers.
     */
    private Context context;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        context = RuntimeEnvironment.getApplication();
        AccountHost.logIn(context, "pat@example.com");
        // The app has cached the user from the server; here with a custom attribute added.
        final ContentValues user = new ContentValues();
        // The user JSON is fetched from the server synchronously. The replace only takes effect if
        // the reply holds an empty custom_attributes object; otherwise the JSON is cached
        // unchanged and the blue field checks fail.
        user.put("json", new UserRequestFactory(context, new AccessTokenCacheRetriever())
                .fetchUserRequest().send(context).data.replace("\"custom_attributes\":{}",
                        "\"custom_attributes\":{\"favorite_color\":\"blue\"}"));
        context.getContentResolver().insert(UserProviderContract.getUri(context), user);
    }

    /** The embedding app's profile form; its update refreshes the cached user. */
    public static final class Profile extends AbstractUserInfoFragment {
        @Override
        public int getLayoutResId() {
            // This layout must hold every id the test looks up: the name, email, password, gender,
            // birth date and custom attribute fields.
            return LayoutIds.levelup_fragment_user_profile;
        }

        @Override
        public LevelUpWorkerFragment<?> createWorkerFragment(final AbstractRequest request) {
            // The update request runs in a worker fragment whose callback refreshes the cached
            // user once the server answers.
            return LevelUpWorkerFragment.newInstance(request,
                    new UserRefreshCallback(request, "profile"));
        }
    }

    /** The same form with a favorite location. */
    public static final class FavoriteProfile extends AbstractUserInfoFavoriteLocationFragment {
        @Override
        public int getLayoutResId() {
            // This layout adds the favorite location row to the profile fields.
            return LayoutIds.levelup_fragment_user_profile_favorite_location;
        }

        @Override
        public LevelUpWorkerFragment<?> createWorkerFragment(final AbstractRequest request) {
            return LevelUpWorkerFragment.newInstance(request,
                    new UserRefreshCallback(request, "profile"));
        }
    }

    private static Fragment dialog(final Fragment parent, final Class<?> type) {
        // Dialogs are added to the form's child fragment manager, tagged with their class name.
        // The wait's result is not checked, so this returns null if the dialog never showed.
        Idle.until(() -> null != parent.getChildFragmentManager().findFragmentByTag(type.getName()));
        return parent.getChildFragmentManager().findFragmentByTag(type.getName());
    }

    /** Whether the update's worker is done: it caches the answer after the server got the body. */
    private static boolean workerDone(final Fragment form) {
        // The worker is tagged with its class name in the same manager as the form, so no match
        // means it has been removed.
        return null == form.getFragmentManager()
                .findFragmentByTag(LevelUpWorkerFragment.class.getName());
    }

    @Test
    public void profileLoadedEditedAndSent() {
        final Profile profile = new Profile();
        AccountHost.host(profile);
        // "Test" is the first name in the server's user record that setUp cached, so seeing it
        // shows the load has finished.
        assertTrue(Idle.until(() -> "Test".equals(text(profile.getView(),
                IdRes.levelup_user_first_name))));
        final View form = profile.getView();
        assertEquals("pat@example.com", text(form, IdRes.levelup_user_email));
        final EditText color = (EditText) ((CustomAttributeView) form.findViewById(
                IdRes.levelup_user_custom_attributes)).getChildAt(0);
        assertEquals("blue", color.getText().toString());

        // A single space is blank, so the click marks the last name and posts nothing; the
        // server's record stays "[]".
        type(form, IdRes.levelup_user_last_name, " ");
        form.findViewById(android.R.id.button1).performClick();
        assertNotNull(error(form, IdRes.levelup_user_last_name));
        assertEquals("[]", WebApiServer.received("user_updates"));

        type(form, IdRes.levelup_user_first_name, "Pat");
        type(form, IdRes.levelup_user_last_name, "Lee");
        color.setText("green");
        type(form, IdRes.levelup_user_new_password, "newpass");
        form.findViewById(IdRes.levelup_user_gender).performClick();
        // Item 1 of the gender list is the one that shows as Female and is sent as female.
        alert(dialog(profile, AbstractUserInfoFragment$GenderPickerDialogFragmentImpl.class))
                .getListView().performItemClick(null, 1, 1);
        form.findViewById(IdRes.levelup_user_date_of_birth).performClick();
        final Fragment date =
                dialog(profile, AbstractUserInfoFragment$DateOfBirthPickerDialogFragmentImpl.class);
        ((DatePicker) alert(date).findViewById(IdRes.levelup_date_picker)).updateDate(1990, 4, 17);
        alert(date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the date dialog to leave makes sure its choice has reached the form before
        // the next checks.
        Idle.until(() -> !date.isAdded());
        assertEquals("Female", text(form, IdRes.levelup_user_gender));

        form.findViewById(android.R.id.button1).performClick();
        assertTrue(Idle.until(() -> !"[]".equals(WebApiServer.received("user_updates"))));
        // The expected body is compared whole, so key order and every field count. The unchanged
        // email is not sent, while the custom attributes carry the new colour.
        assertEquals("[{\"born_at\":\"1990-05-17T00:00:00Z\",\"first_name\":\"Pat\","
                + "\"gender\":\"female\",\"last_name\":\"Lee\",\"new_password\":\"newpass\","
                + "\"custom_attributes\":{\"favorite_color\":\"green\"}}]",
                WebApiServer.received("user_updates"));
        // Waiting for the worker keeps the test from ending while the update's callback still
        // runs.
        assertTrue(Idle.until(() -> workerDone(profile)));
    }

    @Test
    public void favoriteLocationRowPicksItsLocation() {
        // Three locations are cached, and the middle one has no name.
        for (final String json : new String[] {
                "{\"id\":11,\"name\":\"North\"}", "{\"id\":12}", "{\"id\":13,\"name\":\"South\"}"
        }) {
            final ContentValues location = new ContentValues();
            // Characters 6 and 7 of each string are the two-digit id: in {"id":11,...} index 6
            // falls just after the colon, giving 11. This only works for two-digit ids.
            location.put("id", Long.valueOf(json.substring(6, 8)));
            location.put("json", json);
            context.getContentResolver().insert(LocationContract.getContentUri(context), location);
        }
        final FavoriteProfile profile = new FavoriteProfile();
        AccountHost.host(profile);
        // Both the location list and the user must load before the row can open its picker.
        assertTrue(Idle.until(() -> null != profile.locations && null != profile.user));

        profile.getView().findViewById(IdRes.levelup_user_favorite_location).performClick();
        // The nameless location gets no row, so the second row is "South".
        alert(dialog(profile,
                AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl.class))
                .getListView().performItemClick(null, 1, 1);
        assertEquals("South", text(profile.getView(), IdRes.levelup_user_favorite_location));
        profile.getView().findViewById(android.R.id.button1).performClick();
        // The picked location's id, 13, is sent as a custom attribute alongside the favorite_color
        // kept from setUp.
        assertTrue(Idle.until(() -> WebApiServer.received("user_updates")
                .contains("\"custom_attributes\":{\"favorite_color\":\"blue\",\"favorite_location\":\"13\"}")));
        assertTrue(Idle.until(() -> workerDone(profile)));
    }

    @Test
    public void favoriteLocationTappedBeforeLocationsLoadShowsNoPicker() {
        final FavoriteProfile profile = new FavoriteProfile();
        AccountHost.host(profile);
        // The form is hosted, but its locations load has not finished, so the list is still null.
        assertNull(profile.locations);
        profile.getView().findViewById(IdRes.levelup_user_favorite_location).performClick();
        Idle.until(() -> null != profile.locations);
        // Even after the locations arrive, the early tap has left no picker behind.
        assertNull(profile.getChildFragmentManager().findFragmentByTag(
                AbstractUserInfoFavoriteLocationFragment$FavoriteLocationDialogFragmentImpl.class.getName()));
    }
}
