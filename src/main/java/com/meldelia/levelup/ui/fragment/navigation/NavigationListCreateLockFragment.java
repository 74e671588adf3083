package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.IntentFactory;

/**
 * A fragment to add locking states to the navigation drawer.
 */
public class NavigationListCreateLockFragment extends AbstractContentFragment implements
        View.OnClickListener {

    /**
     * Loader Id.
     */
    protected static final int loaderId = IdGenerator.nextId();

    /**
     * Show the lock label for the loaded PIN and make the content clickable.
     *
     * @param fragment the fragment to update
     * @param pin the stored PIN, empty if none is set
     */
    static void onPinLoaded(final NavigationListCreateLockFragment fragment, final String pin) {
        // An empty PIN means none is set. It shows the enable label, while any stored PIN shows
        // the disable label.
        fragment.setLockLabel(!pin.isEmpty());

        // The click listener is attached only after loading, so taps before the PIN is known do
        // nothing.
        fragment.getView().findViewById(IdRes.levelup_fragment_content)
                .setOnClickListener(fragment);

        fragment.setContentShown(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_navigation_create_lock, container,
            /* attach to root */false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Content stays hidden until onPinLoaded reports the stored PIN.
        setContentShown(false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callbacks check this id and throw on any other.
        getLoaderManager().initLoader(loaderId, null,
                new PinLockLoaderCallbacks(this));

    }

    @Override
    public void onClick(final View view) {
        // The lock screen opens whatever the current state; the label alone reflects whether a PIN
        // exists.
        final Intent intent =
                IntentFactory.createIntent(getActivity(),
                    StringResourceIds.levelup_activity_create_lock);
        startActivity(intent);
    }

    /**
     * Set the lock label.
     *
     * @param hasPin true if the user has a PIN, false otherwise
     */
    public void setLockLabel(final boolean hasPin) {
        final String label;
        if (hasPin) {
            label = getString(StringResourceIds.levelup_navigation_label_pin_lock_disable);
        } else {
            label = getString(StringResourceIds.levelup_navigation_label_pin_lock_enable);
        }

        final TextView textView =
                (TextView) getView().findViewById(IdRes.levelup_fragment_content);
        textView.setText(label);
    }

}
