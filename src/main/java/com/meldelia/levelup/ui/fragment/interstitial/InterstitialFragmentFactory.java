package com.meldelia.levelup.ui.fragment.interstitial;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.util.DeviceCurrency;

import java.util.HashMap;

/**
 * Factory for choosing interstitial fragments based on the interstitial type.
 */
public final class InterstitialFragmentFactory {

    /**
     * Map of interstitial types and their associated fragments.
     */
    static final HashMap<String, Class<? extends AbstractInterstitialFragment>> sFragmentClasses =
            new HashMap<String, Class<? extends AbstractInterstitialFragment>>();

    static {
        sFragmentClasses.put("claim", ClaimInterstitialFragment.class);
        sFragmentClasses.put("feedback", FeedbackInterstitialFragment.class);
        sFragmentClasses.put("no_action", NoActionInterstitialFragment.class);
        sFragmentClasses.put("share", ShareInterstitialFragment.class);
        sFragmentClasses.put("url", UrlInterstitialFragment.class);
    }

    /**
     * @param interstitial the interstitial we want to use
     * @return whether or not the given interstitial is of a known type
     */
    public static boolean isKnownType(final Interstitial interstitial) {
        // A null type is never a key, so this returns false for it.
        final String interstitialType = interstitial.getType();

        return sFragmentClasses.containsKey(interstitialType);
    }

    /**
     * Create a new {@code AbstractInterstitialFragment} based on the given interstitial type
     * and optional order UUID.
     *
     * @param interstitial the interstitial to show
     * @param orderUuid the UUID of an order associated with this interstitial
     * @param <T> the fragment subclass type
     * @return a new instance of {@code AbstractInterstitialFragment} subclass based on the
     *         interstitial's type.
     * @throws InstantiationException if the type is unknown or its fragment class cannot be
     *         instantiated
     */
    public static <T extends AbstractInterstitialFragment> T createFragment(
            final Interstitial interstitial, final String orderUuid)
                    throws InstantiationException {

        if (!isKnownType(interstitial)) {
            throw new InstantiationException("Unknown interstitial type");
        }

        try {
            final Class<? extends AbstractInterstitialFragment> fragmentClass =
                    sFragmentClasses.get(interstitial.getType());

            // Kept as a second check on the map lookup, even though isKnownType has already
            // passed.
            if (null == fragmentClass) {
                throw new InstantiationException("Unknown interstitial type");
            }

            @SuppressWarnings("unchecked")
            final T fragment =
                    (T) DeviceCurrency.requireNonNull(fragmentClass.newInstance());

            // Arguments are attached before the fragment is returned, so callers always receive a
            // configured fragment.
            AbstractInterstitialFragment.putArguments(interstitial, orderUuid, fragment);

            return fragment;
        } catch (final IllegalAccessException illegalAccessException) {
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to create new instance of Class type associated with ");
            stringBuilder.append(interstitial.getType());
            stringBuilder.append(". Class type needs to have an empty constructor.");
            throw new InstantiationException(stringBuilder.toString());
        }
    }
}
