/*
 * Checks the registration lookup, login and sign-up forms against the local web server. Each test
 * hosts one subclass and taps button1 with a field missing, which should give a field error and
 * send nothing. It then fills the form and taps again. Lookup records its found and not-found
 * callbacks in order. Login and SignUp leave their navigation hooks empty, so success shows only
 * as the host activity finishing with a cached access token that matches the server's user id.
 */
package com.meldelia.levelup.ui.fragment.registration;

import static com.meldelia.levelup.ui.fragment.AccountHost.alert;
import static com.meldelia.levelup.ui.fragment.AccountHost.error;
import static com.meldelia.levelup.ui.fragment.AccountHost.text;
import static com.meldelia.levelup.ui.fragment.AccountHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.user.UserRequestFactory;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.fragment.AccountHost;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Registration lookup, log in and sign up, through the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public final class AccountFlowTest {

    /**
     * The application context, set by setUp and used to read the cached token.
     */
    private Context context;

    @Before
    public void setUp() {
        WebApiServer.start();
        WebApiServer.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** The embedding app's registration lookup: records what it is told. */
    public static final class Lookup extends AbstractRegistrationFragment {
        /**
         * Callbacks append here in arrival order, and the test compares the whole list.
         */
        final List<String> results = new ArrayList<String>();

        @Override
        public void onRegistrationFound(final String email, final Registration registration) {
            // Each found registration is recorded with the app name the server gives for it.
            results.add(email + " found: " + registration.getAppName());
        }

        @Override
        public void onRegistrationNotFound(final String email) {
            results.add(email + " not found");
        }
    }

    /** The embedding app's login form. */
    public static final class Login extends AbstractLoginFragment {
        @Override
        public void startLogin(final FragmentManager fragmentManager) {
        }

        @Override
        public void startLoginWithEmail(final FragmentManager fragmentManager,
                final String emailAddress) {
        }
    }

    /** The embedding app's sign-up form. */
    public static final class SignUp extends AbstractSignUpFragment {
        @Override
        public void startSignUp(final FragmentManager fragmentManager) {
        }
    }

    @Test
    public void registrationLookup() {
        // pat@example.com signed up with another app of the seed.
        final Lookup lookup = new Lookup();
        AccountHost.host(lookup);
        final View form = lookup.getView();
        // An empty email field gives a field error, and no lookup result is recorded.
        form.findViewById(android.R.id.button1).performClick();
        assertNotNull(error(form, android.R.id.text1));

        type(form, android.R.id.text1, "nobody@example.com");
        form.findViewById(android.R.id.button1).performClick();
        assertTrue(Idle.until(() -> 1 == lookup.results.size()));
        type(form, android.R.id.text1, " pat@example.com ");
        form.findViewById(android.R.id.button1).performClick();
        assertTrue(Idle.until(() -> 2 == lookup.results.size()));
        // The results keep the order of the two taps: the miss first, then the match.
        assertEquals("[nobody@example.com not found, pat@example.com found: Plumtab]",
                lookup.results.toString());
    }

    @Test
    public void logIn() {
        WebApiServer.createUser("ann@example.com", "secret");
        final Login login = new Login();
        final Bundle args = new Bundle();
        // The arguments fill the form: the description comes from the registration and the email
        // from ARG_EMAIL, so only the password is typed.
        args.putParcelable(AbstractLoginFragment.ARG_REGISTRATION,
                new Registration("Meldelia", "Pay and earn rewards."));
        args.putString(AbstractLoginFragment.ARG_EMAIL, "ann@example.com");
        login.setArguments(args);
        final FragmentActivity activity = AccountHost.host(login);
        final View form = login.getView();
        assertEquals("Log in to LevelUp Rewards",
                text(form, IdRes.levelup_login_header));
        assertEquals("Pay and earn rewards.", text(form, IdRes.levelup_login_description));
        assertEquals("LevelUp password", ((TextView) form.findViewById(android.R.id.text2))
                .getHint().toString());

        form.findViewById(android.R.id.button1).performClick();
        // With no password, the form marks the password field instead of sending.
        assertNotNull(error(form, android.R.id.text2));

        type(form, android.R.id.text2, "wrong");
        form.findViewById(android.R.id.button1).performClick();
        final FragmentManager manager = activity.getSupportFragmentManager();
        // The server refuses the wrong password, and the form shows the refusal in a
        // BasicDialogFragment tagged with its class name.
        assertTrue(Idle.until(() -> null != manager.findFragmentByTag(
                BasicDialogFragment.class.getName())));
        assertTrue(Shadows.shadowOf(alert(manager.findFragmentByTag(
                BasicDialogFragment.class.getName()))).getMessage().toString()
                .contains("Incorrect e-mail or password."));
        // A refused login caches no token.
        assertNull(new AccessTokenCacheRetriever().getAccessToken(context));

        type(form, android.R.id.text2, "secret");
        form.findViewById(android.R.id.button1).performClick();
        // A successful login finishes the host activity, and its result is RESULT_OK.
        assertTrue(Idle.until(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        final AccessToken token = new AccessTokenCacheRetriever().getAccessToken(context);
        // The cached token's user id matches the id the server assigned to that token.
        assertEquals(WebApiServer.userIdOf(token.getAccessToken()), token.getUserId());
        // A later request carries the token.
        assertTrue(new UserRequestFactory(context, new AccessTokenCacheRetriever())
                .fetchUserRequest().send(context).data.contains("ann@example.com"));
    }

    @Test
    public void signUpLogsIn() {
        final SignUp signUp = new SignUp();
        // An empty argument bundle is enough for the sign-up form.
        signUp.setArguments(new Bundle());
        final FragmentActivity activity = AccountHost.host(signUp);
        final View form = signUp.getView();
        type(form, android.R.id.text1, "new@example.com");
        type(form, android.R.id.text2, "pass123");
        type(form, IdRes.levelup_user_last_name, "Lee");
        form.findViewById(android.R.id.button1).performClick();
        // A missing first name is refused on the device, so the server's users record stays "[]".
        assertNotNull(error(form, IdRes.levelup_user_first_name));
        assertEquals("[]", WebApiServer.received("users"));

        type(form, IdRes.levelup_user_first_name, "Kim");
        form.findViewById(android.R.id.button1).performClick();
        // Once the sign-up is accepted, the form logs the new user in and finishes the activity,
        // leaving a token cached.
        assertTrue(Idle.until(activity::isFinishing));
        assertTrue(WebApiServer.received("users").contains("\"email\":\"new@example.com\""));
        final AccessToken token = new AccessTokenCacheRetriever().getAccessToken(context);
        assertEquals(WebApiServer.userIdOf(token.getAccessToken()), token.getUserId());
    }
}
