/*
 * Runs a support ticket form: the view is inflated from the ticket layout, the keyboard opens on
 * first creation, and a click listener built with this fragment is attached to the submit button.
 * submitTicket checks that the message is not blank, appends the user agent, an SDK version label
 * and device build details, and wraps the result in a POST request. The subclass turns that
 * request into a worker fragment, which is added under its class name unless a fragment with that
 * tag is already present.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meldelia.levelup.core.model.Ticket;
import com.meldelia.levelup.core.model.factory.json.TicketJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.RequestUtils;
import com.meldelia.levelup.core.net.request.factory.AbstractRequestFactory;
import com.meldelia.levelup.core.net.request.factory.TicketRequestFactory;
import com.meldelia.levelup.core.util.CoreUtils;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.InputUtils;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Fragment used to submit a support ticket.
 */
public abstract class AbstractSupportTicketFragment extends Fragment {

    /**
     * Validate the entered message and, if it isn't blank, submit it as a support ticket along
     * with information about the device.
     */
    /* package */void submitTicket() {
        final EditText messageEditText = ViewFinder.findView(getView(), android.R.id.text1);
        // Trimming makes a whitespace-only entry such as "   " become "" and fail the blank check
        // below.
        final String message = CoreUtils.nonNull(messageEditText.getText().toString().trim());
        final boolean isValid;
        // A blank message sets an error and focuses the field. A valid one clears any error left
        // by an earlier failed attempt.
        if (TextUtils.isEmpty(message)) {
            messageEditText.setError(getString(StringResourceIds.levelup_global_error_field_cannot_be_blank));
            messageEditText.requestFocus();
            isValid = false;
        } else {
            messageEditText.setError(null);
            isValid = true;
        }

        // getActivity() is null when the fragment is detached, so nothing is sent then, even for a
        // valid message.
        final Context context = getActivity();
        if (isValid && null != context) {
            final AbstractRequestFactory requestFactory = new TicketRequestFactory(context,
                    new AccessTokenCacheRetriever());
            // Each build field is on its own line as "\nKey:value", e.g. "\nModel:" followed by
            // Build.MODEL.
            final String buildInfo = "\nBrand:" + Build.BRAND + "\nDevice:" + Build.DEVICE + "\nDisplay:"
                    + Build.DISPLAY + "\nFingerprint:" + Build.FINGERPRINT + "\nHardware:" + Build.HARDWARE
                    + "\nID:" + Build.ID + "\nManufacturer:" + Build.MANUFACTURER + "\nModel:" + Build.MODEL
                    + "\nProduct:" + Build.PRODUCT + "\nTags:" + Build.TAGS + "\nType:" + Build.TYPE + "\nUser:"
                    + Build.USER + "\nVersion.Release:" + Build.VERSION.RELEASE;
            // The body is the message, a blank line, a "---" separator, the user agent, the SDK
            // version line, an "Android Build Info" heading, another separator, and then the build
            // lines.
            final String body = message
                    + CoreUtils.format("\n\n---\n%s\nLevelUp UISDK Version:%s\nAndroid Build Info\n---%s",
                    RequestUtils.getUserAgent(CoreUtils.nonNull(context.getApplicationContext())),
                    "4.2.1-SNAPSHOT", buildInfo);
            // The subclass decides how the request is executed and returns the worker fragment
            // that carries it.
            final LevelUpWorkerFragment<?> workerFragment = startRequestFragment(new LevelUpRequest(
                    requestFactory.context, HttpMethod.POST, "v14", "tickets", null,
                    new TicketJsonFactory().toRequestSerializer(new Ticket(body)),
                    requestFactory.accessTokenRetriever));
            // The tag is the worker's class name. If a worker of that class is still attached, a
            // repeated submit adds no second one.
            if (null == getFragmentManager().findFragmentByTag(workerFragment.getClass().getName())) {
                getFragmentManager().beginTransaction()
                        .add(workerFragment, workerFragment.getClass().getName()).commit();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_support_ticket, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null savedInstanceState means first creation, so the keyboard is not reopened when the
        // fragment is recreated from saved state.
        if (null == savedInstanceState) {
            /*
             * Show keyboard when first created.
             */
            final View messageEditText = ViewFinder.findView(view, android.R.id.text1);
            InputUtils.showSoftKeyboard(messageEditText);
        }

        view.findViewById(android.R.id.button1).setOnClickListener(new SubmitTicketClickListener(this));
    }

    /**
     * Attempt to submit a support ticket.
     *
     * @param ticket the ticket request to submit.
     * @return the {@link LevelUpWorkerFragment} processing your request.
     */
    public abstract LevelUpWorkerFragment<?> startRequestFragment(final AbstractRequest ticket);

}
