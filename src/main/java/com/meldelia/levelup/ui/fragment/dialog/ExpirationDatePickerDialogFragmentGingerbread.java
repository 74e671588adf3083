package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.meldelia.levelup.core.util.ArgumentChecks;

/**
 * Expiration date picker used on Gingerbread. See
 * {@link com.meldelia.levelup.ui.fragment.dialog.AbstractExpirationDateSpinnerDialogFragment} for
 * the super class.
 */
public final class ExpirationDatePickerDialogFragmentGingerbread
        extends AbstractExpirationDateSpinnerDialogFragment
{

    /**
     * The fragment tag that holds the callback.
     */
    private String fragmentTag;

    /**
     * Instantiates a new instance of this fragment, passing the specified arguments in a bundle.
     * 
     * @param year the year that will be selected by default.
     * @param month the month that will be selected by default (ordinal, 1 to 12).
     * @param fragmentTag the tag of the fragment that will receive the callback.
     * 
     * @return a new fragment instance.
     */
    public static ExpirationDatePickerDialogFragmentGingerbread newInstance(final int year,
            final int month, final String fragmentTag)
    {
        final Bundle args = new Bundle();
        args.putInt(ARG_INT_YEAR, year);
        args.putInt(ARG_INT_MONTH, month);
        args.putString(ARG_STRING_FRAGMENT_TAG, fragmentTag);
        final ExpirationDatePickerDialogFragmentGingerbread instance =
                new ExpirationDatePickerDialogFragmentGingerbread();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public final void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        // Single-argument getString, because the two-argument form needs API 12.
        fragmentTag = getArguments().getString(ARG_STRING_FRAGMENT_TAG);
        // A missing tag fails at attach time, so the callbacks always have a tag to look up.
        ArgumentChecks.checkNotNull(fragmentTag, "fragment tag");
    }

    @Override
    protected final void onExpirationDateSet(final int year, final int month)
    {
        // The tagged fragment must implement PickerCallback, or the cast throws. If that fragment
        // is gone, the pick is dropped.
        final PickerCallback fragment = (PickerCallback) getFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null)
        {
            fragment.onValuesPicked(year, month);
        }
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        // Runs on every detach, including after a successful pick. The callback must therefore
        // tolerate onPickCancelled following onValuesPicked.
        final PickerCallback fragment = (PickerCallback) getFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null)
        {
            fragment.onPickCancelled();
        }
    }
}
