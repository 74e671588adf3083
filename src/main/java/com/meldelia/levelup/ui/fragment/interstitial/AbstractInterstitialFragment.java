/*
 * Base for fragments that show an interstitial tied to an order. Subclasses get their arguments
 * from putArguments and supply a layout through getLayoutId. They call super.onViewCreated so the
 * title and description fill text1 and text2 before they wire up their own buttons. onCreate
 * copies the order UUID into mOrderUuid for the subclasses, while getInterstitial reads the
 * interstitial from the arguments on every call.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Interstitial;

/**
 * Base of the fragments that show an {@link Interstitial} of an order and perform its action.
 */
public abstract class AbstractInterstitialFragment extends Fragment {

    /**
     * Argument key of the {@link Interstitial} (Parcelable).
     */
    static final String ARG_INTERSTITIAL = AbstractInterstitialFragment.class.getName()
            + ".arg.PARCELABLE_INTERSTITIAL"; //$NON-NLS-1$

    /**
     * Argument key of the order UUID (String).
     */
    static final String ARG_ORDER_UUID = AbstractInterstitialFragment.class.getName()
            + ".arg.STRING_ORDER_UUID"; //$NON-NLS-1$

    /**
     * The UUID of the order of the interstitial.
     */
    String mOrderUuid;

    /**
     * Puts the interstitial and order UUID into a fragment's arguments.
     *
     * @param interstitial the interstitial to show.
     * @param orderUuid the UUID of its order.
     * @param fragment the fragment to configure.
     */
    static void putArguments(final Interstitial interstitial, final String orderUuid,
            final AbstractInterstitialFragment fragment) {
        // The bundle's capacity of 2 matches the two entries put into it.
        final Bundle args = new Bundle(2);
        args.putParcelable(ARG_INTERSTITIAL, interstitial);
        args.putString(ARG_ORDER_UUID, orderUuid);
        // Arguments are restored with the fragment after recreation, which is why both the
        // interstitial and the UUID are kept here rather than in fields.
        fragment.setArguments(args);
    }

    /**
     * @return the interstitial to show.
     */
    public final Interstitial getInterstitial() {
        return getArguments().getParcelable(ARG_INTERSTITIAL);
    }

    /**
     * @return the layout of this kind of interstitial.
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, so mOrderUuid is set before any view exists and is set again
        // after recreation.
        mOrderUuid = getArguments().getString(ARG_ORDER_UUID);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Every subclass layout needs TextViews with ids text1 and text2, which are filled here.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getInterstitial().getTitle());
        ((TextView) view.findViewById(android.R.id.text2))
                .setText(getInterstitial().getDescription());
    }
}
