/*
 * Shows a login form for an e-mail address whose registration was looked up earlier and passed in
 * as a Parcelable argument. onAttach refuses to continue without that argument, and onViewCreated
 * reads it to pick the header, description and password hint by comparing the server's app name
 * with the hosting app's name and the LevelUp name. On first creation the e-mail field is
 * pre-filled and onViewStateRestored focuses the first empty field. submitLogin validates both
 * fields and hands the login request to a LevelUpWorkerFragment along with a submit callback.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.request.factory.LoginRequestFactory;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.FieldValidator;
import com.meldelia.levelup.ui.util.InputUtils;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Fragment to collect login information.
 */
public abstract class AbstractLoginFragment extends Fragment {

    /**
     * Extra containing a {@link android.os.Parcelable} {@link com.meldelia.levelup.core.model.Registration}.
     */
    public static final String ARG_REGISTRATION = AbstractLoginFragment.class.getName()
            + ".arg.PARCELABLE_REGISTRATION";

    /**
     * Extra containing a {@link String} e-mail address.
     */
    public static final String ARG_EMAIL = AbstractLoginFragment.class.getName()
            + ".arg.STRING_EMAIL";

    /**
     * Validates the form and, if both fields are valid, starts the login request.
     */
    static void submitLogin(final AbstractLoginFragment fragment) {
        // Both views are looked up through fragment.getView(), so this must only run while the
        // view exists. text1 is the e-mail field and text2 the password field, the same ids that
        // getEmail and the password hint use.
        final EditText emailEditText = ViewFinder.findView(fragment.getView(), android.R.id.text1);
        final EditText passwordEditText = ViewFinder.findView(fragment.getView(), android.R.id.text2);

        // Both fields are validated, even if the first one fails.
        final boolean isPasswordValid = FieldValidator.validateNotBlank(passwordEditText);
        // Both results are stored before the && test so that both validators always run. With the
        // calls inlined, a failed first check would skip the second.
        final boolean isEmailValid = FieldValidator.validateNotBlank(emailEditText);

        if (isEmailValid && isPasswordValid) {
            // The e-mail comes from getEmail, which trims it. The password is passed untrimmed, so
            // leading or trailing spaces in it are kept.
            final AbstractRequest request = new LoginRequestFactory(fragment.getActivity())
                    .buildLoginRequest(fragment.getEmail(),
                            DeviceCurrency.checkNotNull(passwordEditText.getText()).toString());
            // The request runs in a worker fragment attached to this fragment's manager, not in
            // this fragment. The callback is a fresh instance on each submit.
            LevelUpWorkerFragment.attach(DeviceCurrency.checkNotNull(fragment.getFragmentManager()), request,
                    new AbstractLoginFragment$LoginSubmitCallback());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final Bundle args = getArguments();
        // This fails at attach time rather than later in onViewCreated, where the registration is
        // read without any fallback.
        if (null == args || !args.containsKey(ARG_REGISTRATION)) {
            throw new IllegalArgumentException("registration is required");
        }
    }

    /**
     * Creates the fragment view, using {@link LayoutInflater}.
     */
    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(
                LayoutIds.levelup_fragment_login, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewFinder.findView(view, IdRes.levelup_terms_and_conditions);

        // onAttach has already guaranteed that the ARG_REGISTRATION key is present.
        final Registration registration = DeviceCurrency.checkNotNull(getArguments().<Registration>getParcelable(ARG_REGISTRATION));

        final TextView headerTextView = ViewFinder.findView(getView(), IdRes.levelup_login_header);

        final String appName = registration.getAppName();
        final String uiAppName = getString(StringResourceIds.app_name);
        final String levelUpName = getString(StringResourceIds.levelup_name);

        // The first matching case wins. For example, with server "Foo" and app_name "Foo", the
        // header is the welcome-back format. With app_name equal to levelup_name and server "Foo",
        // it is the plain with-LevelUp header. With server equal to levelup_name and app_name
        // "Bar", it is the to-app-with-LevelUp format. Any other mix uses the to-app format. Each
        // format inserts uiAppName, never the server's name.
        if (TextUtils.equals(appName, uiAppName)) {
            /*
             * The appname from the server matches the appname from the app/strings.
             */
            headerTextView.setText(
                    getString(StringResourceIds.levelup_login_welcome_back_header_format, uiAppName));
        } else if (TextUtils.equals(levelUpName, uiAppName)) {
            /*
             * If they're both the UI's "LevelUp", then show without a second app name.
             */
            headerTextView.setText(getString(StringResourceIds.levelup_login_with_levelup_header));
        } else if (TextUtils.equals(levelUpName, appName)) {
            /*
             * The server's provided appName is "LevelUp".
             */
            headerTextView.setText(
                getString(StringResourceIds.levelup_login_to_app_with_levelup_header_format, uiAppName));
        } else {
            /*
             * The app name from the server does not match the app name from the strings.
             */
            headerTextView.setText(
                getString(StringResourceIds.levelup_login_to_app_header_format, uiAppName));
        }

        final TextView descriptionTextView = ViewFinder.findView(getView(), IdRes.levelup_login_description);

        final String descriptionText = registration.getDescription();

        // TextUtils.isEmpty treats null and "" alike, so a missing description hides the view.
        // GONE also removes the space the view would take up.
        if (!TextUtils.isEmpty(descriptionText)) {
            descriptionTextView.setText(descriptionText);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        final EditText passwordEditText = ViewFinder.findView(view, android.R.id.text2);

        // This is the same test as the first header case. The hint names the hosting app only when
        // the server's app name matches it; otherwise it names LevelUp.
        if (TextUtils.equals(registration.getAppName(), getString(StringResourceIds.app_name))) {
            /*
             * If the authenticating app matches the hosting app (that is, the app appears on its
             * own in the registration dialog), just mention the hosting app.
             */
            passwordEditText.setHint(
                    getString(StringResourceIds.levelup_login_password_hint_format, uiAppName));
        } else {
            /*
             * Otherwise, mention LevelUp.
             */
            passwordEditText.setHint(
                    getString(StringResourceIds.levelup_login_password_hint_format, levelUpName));
        }

        // The field is filled only on first creation. On recreation the EditText restores the
        // user's own text, which this would overwrite. A missing ARG_EMAIL gives null, which
        // setText shows as empty.
        if (null == savedInstanceState) {
            final EditText emailEditText = ViewFinder.findView(view, android.R.id.text1);
            emailEditText.setText(getArguments().getString(ARG_EMAIL));
        }

        // Only the password field gets the watcher; the e-mail field has none.
        InputUtils.addTextWatcher(passwordEditText, new LoginTextWatcher(this));

        final LoginClickListener loginClickListener = new LoginClickListener(this);
        // button1 and button2 share one listener instance.
        ViewFinder.findView(view, android.R.id.button1).setOnClickListener(loginClickListener);
        ViewFinder.findView(view, android.R.id.button2).setOnClickListener(loginClickListener);
    }

    /**
     * Focus the next empty field on the form.
     */
    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // After a restore, the focus the user already had is left alone.
        if (null != savedInstanceState) {
            return;
        }

        EditText targetEditText = null;

        final EditText emailEditText = ViewFinder.findView(getView(), android.R.id.text1);
        final EditText passwordEditText = ViewFinder.findView(getView(), android.R.id.text2);

        // The e-mail field is checked first. With the e-mail pre-filled from ARG_EMAIL and the
        // password empty, the password field gets focus; with both filled, nothing is focused.
        if (0 == emailEditText.length()) {
            targetEditText = emailEditText;
        } else if (0 == passwordEditText.length()) {
            targetEditText = passwordEditText;
        }

        if (null != targetEditText) {
            InputUtils.focusAndShowKeyboard(targetEditText);
        }
    }

    public abstract void startLogin(final FragmentManager fragmentManager);

    public abstract void startLoginWithEmail(final FragmentManager fragmentManager, final String emailAddress);

    /**
     * Get the email address from the view.
     */
    final String getEmail() {
        final EditText emailEditText = ViewFinder.findView(getView(), android.R.id.text1);
        return DeviceCurrency.checkNotNull(emailEditText.getText()).toString().trim();
    }
}
