/*
 * Runs a sign-up form that collects e-mail, password, first name and last name, plus a location
 * loaded in the background. onResume restarts the location loader on every resume.
 * LocationLoaderCallbacks writes each non-null result into the package-visible location field,
 * which stays null until one arrives. submitSignUp validates all four fields and builds both a
 * sign-up request and a login request with the same credentials. It then adds one worker fragment
 * that runs the sign-up, with RegisterUserCallback holding the login request. onViewCreated sets
 * the submit label, pre-fills the e-mail on first creation and wires the watcher and the click
 * listener.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.request.factory.LoginRequestFactory;
import com.meldelia.levelup.core.net.request.factory.SignUpRequestFactory;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.callback.RegisterUserCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.FieldValidator;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.InputUtils;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Defines a fragment for signing up.
 */
public abstract class AbstractSignUpFragment extends Fragment {

    /**
     * Extra containing a {@link String} e-mail address.
     */
    public static final String EMAIL_ARG = AbstractSignUpFragment.class.getName()
            + ".arg.STRING_EMAIL";

    /**
     * Loader Id for loading the location.
     */
    private static final int LOADER_ID = IdGenerator.nextId();

    /**
     * Callbacks for loading the location.
     */
    private final LocationLoaderCallbacks locationCallback = new LocationLoaderCallbacks(this);

    /**
     * The Location of the user.
     */
    Location location = null;

    /**
     * Validates the form and, if all fields are valid, starts the sign up request followed by a
     * login with the same credentials.
     */
    static void submitSignUp(final AbstractSignUpFragment fragment) {
        // The e-mail and password fields use the same text1 and text2 ids as the login form; the
        // name fields use layout-specific ids.
        final EditText emailEditText = ViewFinder.findView(fragment.getView(), android.R.id.text1);
        final EditText passwordEditText = ViewFinder.findView(fragment.getView(), android.R.id.text2);
        final EditText firstNameEditText =
                ViewFinder.findView(fragment.getView(), IdRes.levelup_user_first_name);
        final EditText lastNameEditText =
                ViewFinder.findView(fragment.getView(), IdRes.levelup_user_last_name);

        // All fields are validated, even if an earlier one fails.
        final boolean isLastNameValid = FieldValidator.validateNotBlank(lastNameEditText);
        // Each result is stored before the combined test, so every validator runs even when an
        // earlier field is blank.
        final boolean isFirstNameValid = FieldValidator.validateNotBlank(firstNameEditText);
        final boolean isPasswordValid = FieldValidator.validateNotBlank(passwordEditText);
        final boolean isEmailValid = FieldValidator.validateNotBlank(emailEditText);

        if (isEmailValid && isPasswordValid && isFirstNameValid && isLastNameValid) {
            // The e-mail and both names are trimmed, while the password is used exactly as typed.
            final String email = DeviceCurrency.checkNotNull(emailEditText.getText()).toString().trim();
            final String password = DeviceCurrency.checkNotNull(passwordEditText.getText()).toString();
            // fragment.location is whatever the loader last delivered, and it is null if no
            // location has arrived by the time of submit.
            final AbstractRequest signUpRequest = new SignUpRequestFactory(fragment.getActivity(), null)
                    .buildSignUpRequest(
                            DeviceCurrency.checkNotNull(firstNameEditText.getText()).toString().trim(),
                            DeviceCurrency.checkNotNull(lastNameEditText.getText()).toString().trim(),
                            email, password, fragment.location);
            // The login request is built up front with the same e-mail and password. This lets
            // RegisterUserCallback carry it into the step that follows a successful sign-up.
            final AbstractRequest loginRequest = new LoginRequestFactory(fragment.getActivity())
                    .buildLoginRequest(email, password);
            // The worker is created with newInstance and tagged with its class name, rather than
            // being attached through attach.
            final LevelUpWorkerFragment workerFragment = LevelUpWorkerFragment.newInstance(signUpRequest,
                    new RegisterUserCallback(loginRequest, new AbstractSignUpFragment$LoginSubmitCallback()));

            // The worker is added only when no fragment with that tag is already in the manager.
            // Otherwise the newly built worker is simply dropped.
            if (null == fragment.getFragmentManager().findFragmentByTag(workerFragment.getClass().getName())) {
                fragment.getFragmentManager().beginTransaction()
                        .add(workerFragment, workerFragment.getClass().getName()).commit();
            }
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(
                LayoutIds.levelup_fragment_sign_up, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewFinder.findView(view, IdRes.levelup_terms_and_conditions);

        final Button submitButton = ViewFinder.findView(view, android.R.id.button1);

        // The submit button label is formatted with the hosting app's name.
        final String appName = getString(StringResourceIds.app_name);
        final String submitButtonText = getString(
                StringResourceIds.levelup_sign_up_submit_button_text_format, appName);

        submitButton.setText(submitButtonText);

        // The field is pre-filled from EMAIL_ARG only on first creation, so text restored by the
        // view is kept.
        if (null == savedInstanceState) {
            final EditText emailEditText = ViewFinder.findView(view, android.R.id.text1);
            emailEditText.setText(getArguments().getString(EMAIL_ARG));
        }

        final EditText lastNameEditText = ViewFinder.findView(view, IdRes.levelup_user_last_name);
        // Only the last-name field gets a text watcher.
        InputUtils.addTextWatcher(lastNameEditText, new SignUpTextWatcher(this));

        ViewFinder.findView(view, android.R.id.button1)
                .setOnClickListener(new SignUpClickListener(this));
    }

    public abstract void startSignUp(FragmentManager fragmentManager);

    /**
     * Load the user's location.
     */
    @Override
    public void onResume() {
        super.onResume();

        // restartLoader replaces any existing loader with this id, so each resume starts a fresh
        // location load. The id is one static value per class.
        getActivity().getSupportLoaderManager().restartLoader(
                LOADER_ID, null, locationCallback);
    }

    /**
     * Focus the next empty field on the form.
     */
    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Focus is set only when the view is new, not when it is restored.
        if (null != savedInstanceState) {
            return;
        }

        EditText targetEditText = null;

        final EditText emailEditText = ViewFinder.findView(getView(), android.R.id.text1);
        final EditText passwordEditText = ViewFinder.findView(getView(), android.R.id.text2);

        // The e-mail field is checked before the password field. With the e-mail pre-filled and
        // the password empty, the password field is focused; the name fields are never chosen.
        if (0 == emailEditText.length()) {
            targetEditText = emailEditText;
        } else if (0 == passwordEditText.length()) {
            targetEditText = passwordEditText;
        }

        if (null != targetEditText) {
            InputUtils.focusAndShowKeyboard(targetEditText);
        }
    }
}
