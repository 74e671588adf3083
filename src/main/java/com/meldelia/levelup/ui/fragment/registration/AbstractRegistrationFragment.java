package com.meldelia.levelup.ui.fragment.registration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.RequestUtils;
import com.meldelia.levelup.core.net.request.factory.AbstractRequestFactory;
import com.meldelia.levelup.core.net.request.factory.RegistrationRequestFactory;
import com.meldelia.levelup.core.util.ArgumentChecks;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.FieldValidator;
import com.meldelia.levelup.ui.util.InputUtils;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment to collect registration information.
 */
public abstract class AbstractRegistrationFragment extends Fragment {

    /**
     * Validates the e-mail field and, if it is valid, requests the registration for it.
     */
    static void submitEmail(final AbstractRegistrationFragment fragment) {
        final EditText emailEditText = ViewFinder.findView(fragment.getView(), android.R.id.text1);

        // Nothing is sent unless the field passes validation.
        if (FieldValidator.validateNotBlank(emailEditText)) {
            final AbstractRequestFactory requestFactory = new RegistrationRequestFactory(fragment.getActivity());
            final String email = fragment.getEmail();
            // The trimmed address must still be non-empty, since it becomes the query value.
            ArgumentChecks.checkNotEmpty(email, "email");
            final Map<String, String> query = new HashMap<>();
            // Default params go in first. The put below replaces any default entry also keyed
            // "email".
            RequestUtils.addDefaultParams(requestFactory.context, query);
            query.put("email", email);
            // This is a GET on "registration" with API version "v15", query parameters and no
            // body.
            final LevelUpRequest request = new LevelUpRequest(requestFactory.context, HttpMethod.GET, "v15",
                    "registration", query, null);
            LevelUpWorkerFragment.attach(DeviceCurrency.checkNotNull(fragment.getFragmentManager()), request,
                    new AbstractRegistrationFragment$RegistrationSubmitCallback());
        }
    }

    /**
     * Passes the result of the registration lookup on to the matching callback.
     */
    static void handleRegistrationResult(final AbstractRegistrationFragment fragment,
            final Registration registration) {
        // A null registration means no account exists for the address. The e-mail is read from the
        // field again now, so both callbacks get the field's text at the time the result arrives.
        if (null != registration) {
            fragment.onRegistrationFound(fragment.getEmail(), registration);
        } else {
            fragment.onRegistrationNotFound(fragment.getEmail());
        }
    }

    /**
     * Creates the fragment view, using {@link LayoutInflater}.
     */
    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
                LayoutIds.levelup_fragment_registration, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EditText emailEditText = ViewFinder.findView(view, android.R.id.text1);
        InputUtils.addTextWatcher(emailEditText, new RegistrationTextWatcher(this));

        ViewFinder.findView(view, android.R.id.button1)
                .setOnClickListener(new RegistrationClickListener(this));
    }

    /**
     * Focus the e-mail field on the form.
     */
    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Focus and keyboard are forced only on first creation; after recreation the restored
        // state is left alone.
        if (null != savedInstanceState) {
            return;
        }

        final EditText emailEditText = ViewFinder.findView(getView(), android.R.id.text1);

        InputUtils.focusAndShowKeyboard(emailEditText);
    }

    /**
     * Override this method to respond to a registration being found.
     *
     * @param email the email address for which registration information was found.
     * @param registration the {@link Registration} details.
     */
    public abstract void onRegistrationFound(String email, Registration registration);

    /**
     * If registration information was not found for this e-mail address, decide what to do.
     *
     * @param email the email address for which registration information was not found.
     */
    public abstract void onRegistrationNotFound(final String email);

    /**
     * Get the email address as a string from the view.
     */
    final String getEmail() {
        final EditText emailEditText = ViewFinder.findView(getView(), android.R.id.text1);
        // Trims surrounding whitespace, so the value matches what submitEmail validated and sent.
        return DeviceCurrency.checkNotNull(emailEditText.getText().toString().trim());
    }
}
