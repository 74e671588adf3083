package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Stand-in for Google Play services' RuntimeRemoteException (named {@code m} as the code calls
 * it).
 */
public final class m extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param cause the remote failure.
     */
    public m(final RemoteException cause) {
        super(cause);
    }
}
