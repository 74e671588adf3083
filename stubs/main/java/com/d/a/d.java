package com.d.a;

/**
 * Stand-in for the crash reporter (named {@code d} as the code calls it): keeps the user's e-mail
 * and identifier that crash reports would carry.
 */
public final class d {

    /** The e-mail and the identifier, or null. */
    private static volatile String sUserEmail, sUserIdentifier;

    private d() {
        throw new UnsupportedOperationException();
    }

    /** @param email the user's e-mail, may be null. */
    public static void c(final String email) {
        sUserEmail = email;
    }

    /** @param identifier the user's identifier, may be null. */
    public static void b(final String identifier) {
        sUserIdentifier = identifier;
    }

    /** @return the user's e-mail, or null. */
    public static String getUserEmail() {
        return sUserEmail;
    }

    /** @return the user's identifier, or null. */
    public static String getUserIdentifier() {
        return sUserIdentifier;
    }
}
