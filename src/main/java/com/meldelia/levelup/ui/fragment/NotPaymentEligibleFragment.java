package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Error;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.net.error.ErrorCode;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.activity.NotPaymentEligibleActivity;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Displays a message to the user describing why they're prevented from paying.
 * <p>
 * Expects an {@link Error} argument under the key {@link #EXTRA_PARCELABLE_ERROR}.
 */
public final class NotPaymentEligibleFragment extends AbstractContentFragment {
    /**
     * Identifies the user loader started in onActivityCreated. The value comes from IdGenerator,
     * so it does not clash with the other fragments' loader IDs.
     */
    static final int LOADER_ID = IdGenerator.nextId();

    /**
     * Intent extra corresponding to a {@link Error} to be passed to {@link
     * NotPaymentEligibleFragment}.
     */
    public static final String EXTRA_PARCELABLE_ERROR =
            NotPaymentEligibleActivity.class.getName() + ".arg.EXTRA_PARCELABLE_ERROR";

    /**
     * Saved state for the {@link Error} supplied as an argument.
     */
    private static final String STATE_EXTRA_PARCELABLE_ERROR =
            NotPaymentEligibleFragment.class.getName() + ".arg.STATE_EXTRA_PARCELABLE_ERROR";

    /**
     * The {@link Error} supplied as an argument, or {@code null} if it wasn't found.
     */
    public Error mError;

    /**
     * Sets the button text for the loaded {@link User} and shows the content.
     *
     * @param fragment the fragment to update
     * @param user the loaded user
     */
    static void onUserLoaded(final NotPaymentEligibleFragment fragment, final User user) {
        // Expects the fragment's view to exist, because the button is looked up in it.
        final Button button = ViewFinder.findView(fragment.getView(), android.R.id.button1);
        // Debit-card-only users get a different button label from everyone else.
        if (user.isDebitCardOnly()) {
            button.setText(StringResourceIds.levelup_not_payment_eligible_debit_only_button_text);
        } else {
            button.setText(StringResourceIds.levelup_not_payment_eligible_button_text);
        }
        // Content stays hidden from onViewCreated until this runs.
        fragment.setContentShown(true);
    }

    /**
     * @param error the {@link Error} to display with
     *        {@link #EXTRA_PARCELABLE_ERROR}
     * @return a new, correctly parameterized instance of this class.
     */
    public static NotPaymentEligibleFragment newInstance(final Error error) {
        final NotPaymentEligibleFragment fragment = new NotPaymentEligibleFragment();

        final Bundle bundle = new Bundle();
        // The error may be null. onCreate then leaves mError null, and bindViews changes nothing.
        bundle.putParcelable(EXTRA_PARCELABLE_ERROR, error);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mError = getArguments().getParcelable(EXTRA_PARCELABLE_ERROR);

            // A non-null saved error takes precedence over the argument. A null saved value falls
            // back to the argument. Nothing is read when there are no arguments.
            if (savedInstanceState != null) {
                final Error savedError =
                        savedInstanceState.getParcelable(STATE_EXTRA_PARCELABLE_ERROR);
                if (savedError != null) {
                    mError = savedError;
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.levelup_fragment_not_payment_eligible,
                container, false);
        // This runs before onViewCreated, so the freshly inflated view already has its button
        // visibility and message when it is returned. It relies on mError having been set in
        // onCreate.
        bindViews(view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden until the user has loaded and onUserLoaded shows it.
        setContentShown(false);

        ViewFinder.findView(view, android.R.id.button1).setOnClickListener(
                new NotPaymentEligibleClickListener(this));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getLoaderManager().initLoader(LOADER_ID, null, new NotPaymentEligibleUserLoaderCallbacks(this));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // mError may be null here. On restore, onCreate then falls back to the argument.
        outState.putParcelable(STATE_EXTRA_PARCELABLE_ERROR, mError);
    }

    /**
     * Binds the fragment's {@link View}s to {@link #mError}.
     * @param view the root {@link View} of the fragment
     */
    public void bindViews(final View view) {
        // With no error, the button and message keep their layout defaults.
        if (mError != null) {
            final Button signUpButton = ViewFinder.findView(view, android.R.id.button1);
            final String code = mError.getCode();
            // The button is only offered for a delinquent bundle or a missing credit card.
            if (code != null && (code.equals(ErrorCode.DELINQUENT_BUNDLE.toString())
                    || code.equals(ErrorCode.NO_CREDIT_CARD.toString()))) {
                signUpButton.setVisibility(View.VISIBLE);
            } else {
                signUpButton.setVisibility(View.GONE);
            }

            final TextView messageView = ViewFinder.findView(view, android.R.id.text1);
            // A null or empty message leaves the layout's default text in place.
            if (!TextUtils.isEmpty(mError.getMessage())) {
                messageView.setText(mError.getMessage());
            }
        }
    }
}
