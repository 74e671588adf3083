package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash reporter: keeps the user's e-mail and identifier that crash
 * reports would carry.
 */
public final class Crashlytics {

    /** The e-mail and the identifier, or null. */
    private static volatile String sUserEmail, sUserIdentifier;

    /**
     * Private and throwing here, unlike Crashlytics, which apps build with new Crashlytics() to
     * pass to Fabric.with.
     */
    private Crashlytics() {
        throw new UnsupportedOperationException();
    }

    /** @param email the user's e-mail, may be null. */
    public static void setUserEmail(final String email) {
        sUserEmail = email;
    }

    /** @param identifier the user's identifier, may be null. */
    public static void setUserIdentifier(final String identifier) {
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
