/*
 * Offers ensure, which forwards to DeviceCurrency.nonNull: it returns the argument, or throws
 * NullPointerException when the argument is null.
 */
package com.meldelia.levelup.core.util;

/**
 * Non-null assertion; see {@link DeviceCurrency#nonNull(Object)}.
 */
public final class NullUtils {

    private NullUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * @see DeviceCurrency#nonNull(Object)
     */
    public static <T> T ensure(final T object) {
        return DeviceCurrency.nonNull(object);
    }
}
