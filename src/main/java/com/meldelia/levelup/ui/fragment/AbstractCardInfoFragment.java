package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Display a card's information, with options to replace or delete it when a card is saved.
 * 
 * <h3>Layout Id</h3> <div>{@link LayoutIds#levelup_fragment_card_info}</div>
 * 
 * <ul>
 * <li><b>TextView</b> {@code android.R.id.text1}: shown only when a card is saved; its compound drawables
 * are tinted with its text color.</li>
 * <li><b>TextView</b> {@code android.R.id.text2}: the description text.</li>
 * <li><b>Button</b> {@code android.R.id.button1}: shown only when no card is saved.</li>
 * <li><b>Button</b> {@code android.R.id.button2}: shown only when a card is saved.</li>
 * <li><b>Button</b> {@code android.R.id.button3}: shown only when a card is saved.</li>
 * </ul>
 * 
 */
public abstract class AbstractCardInfoFragment extends SherlockFragment implements View.OnClickListener {

    /**
     * Optional argument, a {@link CreditCard} to display.
     */
    public static final String ARG_PARCELABLE_CREDIT_CARD = AbstractCardInfoFragment.class.getName()
            + ".arg.PARCELABLE_CREDIT_CARD";

    /**
     * The credit card our caller is interested in.
     */
    private CreditCard creditCard;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            // When the argument is missing, creditCard stays null, and the screen then treats no
            // card as saved.
            creditCard = args.getParcelable(ARG_PARCELABLE_CREDIT_CARD);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.levelup_fragment_card_info,
                container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) ViewFinder.findView(
                view, android.R.id.text2)).setText(
                getString(StringResourceIds.levelup_card_info_description_format,
                        getString(StringResourceIds.app_name)));

        // Every visibility and listener choice below follows from whether a card was passed in.
        final boolean creditCardSaved = null != creditCard;
        final View button1 = ViewFinder.findView(view, android.R.id.button1);
        final View button2 = ViewFinder.findView(view, android.R.id.button2);
        final View button3 = ViewFinder.findView(view, android.R.id.button3);
        final TextView savedCardText = ViewFinder.findView(view, android.R.id.text1);
        if (creditCardSaved) {
            // Only buttons that stay visible get this fragment as their click listener.
            button1.setVisibility(View.GONE);

            button2.setOnClickListener(this);
            button3.setOnClickListener(this);
            /*
             * Tint the drawables, if any, added to the TextView with its text color.
             */
            for (final Drawable textDrawable : savedCardText.getCompoundDrawables()) {
                // getCompoundDrawables has one slot per side, and sides with no drawable are null.
                if (textDrawable != null) {
                    // mutate() keeps the tint from spreading to other views that share this
                    // drawable's state. SRC_ATOP colours only the drawable's opaque pixels.
                    textDrawable.mutate().setColorFilter(savedCardText.getCurrentTextColor(),
                            PorterDuff.Mode.SRC_ATOP);
                }
            }
        } else {
            button1.setOnClickListener(this);

            button2.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
            savedCardText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(StringResourceIds.levelup_title_card_info);

        // The keyboard is hidden only on first creation. After a restore, its state is left as it
        // was.
        if (null == savedInstanceState) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            // The view exists here, because onActivityCreated runs after onCreateView has returned
            // it.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(final View clickedView) {
        // Clicks that arrive while the fragment is not resumed are dropped, so no action runs
        // after onPause.
        if (isResumed()) {
            if (android.R.id.button1 == clickedView.getId()) {
                onPrimaryAction();
            } else if (android.R.id.button2 == clickedView.getId()) {
                onSecondaryAction();
            } else if (android.R.id.button3 == clickedView.getId()) {
                onTertiaryAction();
            }
        }
    }

    /**
     * Called when {@code android.R.id.button1} is clicked.
     */
    public abstract void onPrimaryAction();

    /**
     * Called when {@code android.R.id.button2} is clicked.
     */
    public abstract void onSecondaryAction();

    /**
     * Called when {@code android.R.id.button3} is clicked.
     */
    public abstract void onTertiaryAction();
}
