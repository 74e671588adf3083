/*
 * Information screen about debit-only cards whose one action hands control back to the subclass
 * through onDone. The activity title is chosen from the replacement argument once the activity
 * exists. The view wires only button1 to the click handler.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Explains that only a debit card can be added; {@code button1} calls {@link #onDone()}.
 * <p>
 * Layout {@link LayoutIds#levelup_fragment_debit_only_card_info}.
 */
public abstract class AbstractDebitOnlyCardInfoFragment extends SherlockFragment implements
        View.OnClickListener {

    /**
     * Boolean argument: true when shown in place of a refused credit card.
     */
    public static final String ARG_BOOLEAN_REPLACEMENT =
            AbstractDebitOnlyCardInfoFragment.class.getName() + ".arg.BOOLEAN_REPLACEMENT"; //$NON-NLS-1$

    /**
     * Called when the user is done reading.
     */
    protected abstract void onDone();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_debit_only_card_info, container,
                false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewFinder.findView(view, android.R.id.button1).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set before this runs. A missing flag reads as false and gives the
        // plain info title; true picks the title for a refused credit-card attempt.
        getActivity().setTitle(getArguments().getBoolean(ARG_BOOLEAN_REPLACEMENT)
                ? StringResourceIds.levelup_title_debit_only_link_credit_card_attempt
                : StringResourceIds.levelup_title_debit_only_card_info);
    }

    @Override
    public void onClick(final View view) {
        // The clicked view is not checked because button1 is the only view given this listener.
        onDone();
    }
}
