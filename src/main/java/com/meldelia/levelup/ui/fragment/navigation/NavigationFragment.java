package com.meldelia.levelup.ui.fragment.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldelia.levelup.core.util.ArgumentChecks;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StyleableIds;
import com.meldelia.levelup.ui.activity.AbstractLevelUpActivity;

import java.util.Locale;

/**
 * Utility fragment for automatically adding navigation options to Activities
 * using the {@link com.meldelia.levelup.ui.activity.AbstractLevelUpActivity}
 * base. See the {@code LevelUpActivity} styleable for options.
 */
public class NavigationFragment extends Fragment {

    /**
     * The mode of this fragment -- assigned in
     * {@link #onActivityCreated(Bundle)}.
     */
    private NavigationMode mNavigationMode;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // onActivityCreated casts the host to AbstractLevelUpActivity. Checking here fails early
        // with a clear message instead of a ClassCastException.
        if (!(activity instanceof AbstractLevelUpActivity)) {
            throw new IllegalStateException(String.format(Locale.US, "%s must be hosted by %s",
                    NavigationFragment.class.getName(),
                    AbstractLevelUpActivity.class.getName()));
        }
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final AbstractLevelUpActivity activity =
                (AbstractLevelUpActivity) getActivity();

        final int navigationMode;
        // The styled attributes must be recycled even if reading them throws, hence the finally.
        final TypedArray typedArray =
                activity.obtainStyledAttributes(StyleableIds.LevelUpActivity);
        try {
            // The default is 0 when the attribute is unset. Only 1 and 3 are handled, so a missing
            // attribute ends in the AssertionError below.
            navigationMode = typedArray.getInt(StyleableIds.LevelUpActivity_levelup_navigation_mode, 0);
        } finally {
            typedArray.recycle();
        }

        final NavigationMode mode;
        switch (navigationMode) {
            case 1:
                // List navigation in the action bar.
                mode = new ActionBarNavigationMode(this);
                break;
            case 3:
                // Drawer navigation.
                mode = new DrawerNavigationMode(this);
                break;
            default:
                throw new AssertionError(String.format(Locale.US, "Unknown navigation mode %d",
                        navigationMode));
        }
        // The field is assigned before setUp, so onPause sees the mode even if setUp throws
        // partway.
        mNavigationMode = mode;
        mNavigationMode.setUp();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // isInLayout holds when the fragment is declared in an XML layout. That case needs a real
        // view to inflate.
        if (isInLayout()) {
            // If we are included in a layout, return an empty view
            // (which will be invisible).
            return inflater.inflate(LayoutIds.levelup_view_empty, container, /* attach to root */
                    false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // mNavigationMode is only assigned in onActivityCreated. These guards cover a fragment
        // whose mode was never set.
        if (null != mNavigationMode) {
            mNavigationMode.onResume();
        }
    }

    @Override
    public final void onPause() {
        // The mode is paused before super.onPause, mirroring onResume, where it resumes after
        // super.
        if (null != mNavigationMode) {
            mNavigationMode.onPause();
        }

        super.onPause();
    }

    /**
     * Return the resource Id of an array of activity names to include. Each
     * entry should be exactly the same as the activity class name.
     * <p/>
     * For example, if your fragment code were:
     *
     * <pre>
     * {@code
     * public class NavigationFragmentImpl extends NavigationFragment {
     *     protected int getNavigationNamesResId() {
     *         return R.array.navigation_names;
     *     }
     *     protected int getNavigationIconsResId() {
     *         return R.array.navigation_icons;
     *     }
     *     protected int getNavigationLabelsResId() {
     *         return R.array.navigation_labels;
     *     }
     * }
     * }
     * </pre>
     *
     * Your names array should look like the following:
     *
     * <pre>
     * {@code
     * <array name="navigation_names">
     *     <item>package.path.to.MainActionBarActivity</item>
     * </array>
     * }
     * </pre>
     *
     * @return a resource Id to a String array containing the names of activity
     *         class names.
     */
    protected int getNavigationNamesResId() {
        // List navigation calls this through getCurrentActivityIndex, createAdapter and the
        // navigation listener. A subclass using that mode must override it.
        throw new UnsupportedOperationException("Override this method for list navigation.");
    }

    /**
     * Return the resource Id of an array of drawable Ids for the icons
     * associated with each name for this NavigationFragment.  This is only used in list navigation
     * mode.
     * <p/>
     * The resources must have the same length as the array returned by
     * {@link #getNavigationNamesResId()}.
     *
     * @return a resource Id to an integer array containing the icon resource Ids.
     */
    protected int getNavigationIconsResId() {
        throw new UnsupportedOperationException("Override this method for list navigation.");
    }

    /**
     * Returns the resource ID of the labels (a String array) for the names of
     * each activity.
     * <p/>
     * The resources should have the same length as the array returned by
     * {@link #getNavigationNamesResId()}.
     *
     * @return the resource Id of the labels corresponding to each activity in
     *         {@link #getNavigationNamesResId()}.
     */
    protected int getNavigationLabelsResId() {
        throw new UnsupportedOperationException("Override this method to for list navigation.");
    }

    /**
     * Create a spinner adapter using entries in the configured
     * names and labels arrays.
     *
     * @param context the context to use when getting resources
     * @param layoutId the layout to use when inflating views
     * @return a list adapter to use as a drop-down navigation list.
     */
    final BaseAdapter createAdapter(final Context context, final int layoutId) {
        // The adapter indexes labels and icons by the position in names. Both arrays must be at
        // least as long as names, or binding throws ArrayIndexOutOfBoundsException.
        final String[] activityNames =
                context.getResources().getStringArray(getNavigationNamesResId());

        final CharSequence[] activityLabels =
                context.getResources().getTextArray(getNavigationLabelsResId());

        return new NavigationListAdapter(context, layoutId, activityNames, getIconResourceIds(),
                activityLabels);
    }

    /**
     * @return an integer array of resource Ids associated with the icons for the entries in this
     *         navigation.
     */
    private int[] getIconResourceIds() {
        // Icons are read as a typed array because resource ids can't be listed in a plain integer
        // array.
        final TypedArray typedArray =
                getResources().obtainTypedArray(getNavigationIconsResId());
        try {
            final int[] result = new int[typedArray.length()];

            for (int i = 0; i < typedArray.length(); i++) {
                // An entry that is not a resource reference reads as -1.
                result[i] = typedArray.getResourceId(i, -1);
            }

            return result;
        } finally {
            // Recycled in finally so the typed array is returned even when reading fails.
            typedArray.recycle();
        }
    }

    /**
     * @return the index of the current activity within the names
     *         array.
     */
    final int getCurrentActivityIndex() {
        final Activity activity = getActivity();
        ArgumentChecks.checkNotNull(activity, "activity");

        final int activityNamesResId = getNavigationNamesResId();

        final String[] activityNames = activity.getResources().getStringArray(activityNamesResId);

        // -1 marks "not found". Only the first matching entry counts, so duplicate names resolve
        // to the lower index.
        int matchingActivityIndex = -1;
        for (int i = 0; i < activityNames.length; i++) {
            final String activityName = activityNames[i];
            // The comparison uses the fully qualified class name. For example,
            // package.path.to.MainActionBarActivity at index 2 returns 2.
            if (activity.getClass().getName().equals(activityName)) {
                matchingActivityIndex = i;
                break;
            }
        }

        if (-1 == matchingActivityIndex) {
            // A host activity missing from the names array is a configuration error and fails
            // immediately.
            throw new AssertionError(String.format(Locale.US,
                    "Activity class name %s isn't in %s",
                    activity.getClass().getName(),
                    activity.getResources().getResourceEntryName(activityNamesResId)));
        } else {
            return matchingActivityIndex;
        }
    }

}
