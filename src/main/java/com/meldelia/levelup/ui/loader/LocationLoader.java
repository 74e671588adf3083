/*
 * Loader driven by LocationManager callbacks rather than a background task. Starting scans every
 * enabled provider, delivers the newest last-known fix and subscribes this loader to each
 * provider's updates. Each later fix is delivered as it arrives, until stop or reset removes the
 * subscription.
 */
package com.meldelia.levelup.ui.loader;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.Loader;

/**
 * Delivers the device's last location fix (or null), then each new fix while started.
 */
public final class LocationLoader extends Loader<Location> implements LocationListener {

    /**
     * @param applicationContext the application context.
     */
    public LocationLoader(final Context applicationContext) {
        super(applicationContext);
    }

    @Override
    protected void onStartLoading() {
        final LocationManager manager = getManager();
        Location best = null;
        try {
            for (final String provider : manager.getProviders(true)) {
                final Location location = manager.getLastKnownLocation(provider);
                // The newest fix wins by time: a fix at 2000 replaces one at 1000, and providers
                // with no last fix are skipped.
                if (null != location && (null == best || location.getTime() > best.getTime())) {
                    best = location;
                }
                // A minimum time and distance of 0 ask for every update; the main looper puts the
                // callbacks, and so deliverResult, on the UI thread.
                manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            }
        } catch (final SecurityException e) {
            // No location permission: deliver no fix.
        }
        // The result is delivered even when null, so the client learns at once that there is no
        // fix; after a SecurityException, whatever was found before it is kept.
        deliverResult(best);
    }

    @Override
    protected void onStopLoading() {
        getManager().removeUpdates(this);
    }

    @Override
    protected void onReset() {
        onStopLoading();
    }

    @Override
    public void onLocationChanged(final Location location) {
        deliverResult(location);
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        // Not needed.
    }

    @Override
    public void onProviderEnabled(final String provider) {
        // Not needed.
    }

    @Override
    public void onProviderDisabled(final String provider) {
        // Not needed.
    }

    /**
     * @return the location manager.
     */
    private LocationManager getManager() {
        return (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
