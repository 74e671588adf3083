/*
 * Shared helpers for fragment tests in this package: host puts a fragment into a running activity,
 * logIn creates a server user and caches its session, and the rest read or write text views and
 * dialogs by id. Call host first, then pass the hosting activity's views to the field helpers. A
 * missing view or a view of another type surfaces as NullPointerException or ClassCastException.
 */
package com.meldelia.levelup.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.ui.activity.LoggedOutLandingActivity;
import com.meldelia.levelup.webapi.WebApiServer;

import org.robolectric.Robolectric;

/** Test helper of the account forms: hosts a fragment, logs a user in, fills and reads fields. */
public final class AccountHost {

    /**
     * Only static helpers; the private constructor prevents instances.
     */
    private AccountHost() {
    }

    /**
     * @param fragment the fragment to show in a plain app activity.
     * @return the activity.
     */
    public static FragmentActivity host(final Fragment fragment) {
        // LoggedOutLandingActivity serves only as a host. The fragment goes into
        // android.R.id.content under the tag form.
        final FragmentActivity activity =
                Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "form").commit(); //$NON-NLS-1$
        // Pending transactions run before returning, so the fragment's views exist as soon as the
        // caller looks them up.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    /**
     * Creates a user on the server and stores its session.
     *
     * @param context the context.
     * @param email the user's e-mail.
     * @return the access token.
     */
    public static String logIn(final Context context, final String email) {
        // Every user gets the same password; only the e-mail tells users apart, so each test needs
        // its own address.
        final String token = WebApiServer.createUser(email, "secret"); //$NON-NLS-1$
        AccessTokenCacheRetriever.put(context, new AccessToken(token, WebApiServer.userIdOf(token)));
        return token;
    }

    /**
     * @param root a view.
     * @param id a text field's id.
     * @param text the text to set.
     */
    public static void type(final View root, final int id, final String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * @param root a view.
     * @param id a text view's id.
     * @return its text.
     */
    public static String text(final View root, final int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * @param root a view.
     * @param id a text field's id.
     * @return its error, or null.
     */
    public static CharSequence error(final View root, final int id) {
        // getError returns null when no error is set on the field.
        return ((TextView) root.findViewById(id)).getError();
    }

    /**
     * @param dialog a shown dialog fragment.
     * @return its alert dialog.
     */
    public static AlertDialog alert(final Fragment dialog) {
        // getDialog is null until the dialog fragment has created its dialog, so call this only
        // after it is shown.
        return (AlertDialog) ((DialogFragment) dialog).getDialog();
    }
}
