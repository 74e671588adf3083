/*
 * Gathers static helpers. nonNull and its aliases throw NullPointerException on null and otherwise
 * return the argument. format uses Locale.US, classKey turns a class into its full name, and
 * copyCollection copies into a new ArrayList. getCurrencyCode finds the currency of the device's
 * locale, with a fallback. CoreUtils and NullUtils forward to these methods.
 */
package com.meldelia.levelup.core.util;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.Locale;

/**
 * Static helpers: the device's currency code, non-null assertions, US-locale formatting and the
 * keys derived from classes.
 */
public final class DeviceCurrency {

    /**
     * Currency used when the device locale names no country.
     */
    private static final String DEFAULT_CURRENCY_CODE = "USD"; //$NON-NLS-1$

    private DeviceCurrency() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param object the object to check.
     * @param <T> the type of the object.
     * @return {@code object}.
     * @throws NullPointerException if {@code object} is null.
     */
    public static <T> T nonNull(final T object) {
        if (null == object) {
            // The message names no argument; ArgumentChecks is the variant that does.
            throw new NullPointerException("Unexpected null value"); //$NON-NLS-1$
        }
        return object;
    }

    /**
     * Same as {@link #nonNull(Object)}.
     */
    public static <T> T checkNotNull(final T object) {
        return nonNull(object);
    }

    /**
     * Same as {@link #nonNull(Object)}.
     */
    public static <T> T requireNonNull(final T object) {
        return nonNull(object);
    }

    /**
     * @return {@code intent}, which must not be null.
     */
    public static Intent requireIntent(final Intent intent) {
        return nonNull(intent);
    }

    /**
     * Formats in {@link Locale#US}, so paths and numbers stay ASCII.
     *
     * @param format the format string.
     * @param args the arguments.
     * @return the formatted string.
     */
    public static String format(final String format, final Object... args) {
        // Locale.US keeps digits and decimal points ASCII: "%.2f" of 1.5 gives "1.50" even where
        // the device locale would write "1,50".
        return nonNull(String.format(Locale.US, format, args));
    }

    /**
     * @param cls a class.
     * @return the key (tag) derived from {@code cls}: its name.
     */
    public static String classKey(final Class<?> cls) {
        // getName gives the full binary name, such as
        // com.meldelia.levelup.core.util.DeviceCurrency, with a $ before nested class names.
        return nonNull(cls.getName());
    }

    /**
     * Same as {@link #classKey(Class)}.
     */
    public static String getTag(final Class<?> cls) {
        return classKey(cls);
    }

    /**
     * @param collection the collection to copy.
     * @param <T> the element type.
     * @return a new collection holding the same elements.
     */
    public static <T> Collection<T> copyCollection(final Collection<? extends T> collection) {
        // The copy is a new ArrayList, so later adds or removes on either side don't show in the
        // other. A null collection throws NullPointerException from the ArrayList constructor.
        return new ArrayList<T>(collection);
    }

    /**
     * @param context the context.
     * @return the ISO 4217 code of the currency of the device's locale, USD when the locale names
     * no country.
     */
    public static String getCurrencyCode(final Context context) {
        final Locale locale = context.getResources().getConfiguration().locale;
        try {
            // Currency.getInstance reads the locale's country, so en_GB gives GBP. A locale with
            // no supported country, such as plain fr, throws IllegalArgumentException and lands on
            // USD below. A null configuration locale falls back to Locale.getDefault.
            return Currency.getInstance(null == locale ? Locale.getDefault() : locale)
                    .getCurrencyCode();
        } catch (final IllegalArgumentException e) {
            return DEFAULT_CURRENCY_CODE;
        }
    }
}
