/*
 * Forwards to DeviceCurrency.nonNull and DeviceCurrency.format, so calls through either class
 * behave the same, exceptions included: a null argument to nonNull throws NullPointerException,
 * and a bad pattern makes format throw just as String.format does.
 */
package com.meldelia.levelup.core.util;

/**
 * Non-null assertion and formatting; see {@link DeviceCurrency}.
 */
public final class CoreUtils {

    private CoreUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * @see DeviceCurrency#nonNull(Object)
     */
    public static <T> T nonNull(final T object) {
        return DeviceCurrency.nonNull(object);
    }

    /**
     * @see DeviceCurrency#format(String, Object...)
     */
    public static String format(final String format, final Object... args) {
        return DeviceCurrency.format(format, args);
    }
}
