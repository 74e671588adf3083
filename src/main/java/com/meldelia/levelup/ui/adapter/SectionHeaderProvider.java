/*
 * Maps a location's distance in feet to the upper bound of its distance band, also in feet, so
 * locations with equal headers share a section.
 */
package com.meldelia.levelup.ui.adapter;

import com.meldelia.levelup.ui.model.ProximateLocation;

/**
 * Puts nearby locations into distance bands; a band's header is its upper bound in feet.
 */
public final class SectionHeaderProvider {

    /**
     * Feet in a mile.
     */
    private static final float FEET_PER_MILE = 5280F;

    /**
     * Upper bounds of the bands, in miles.
     */
    private static final float[] BANDS_MILES = { 0.5F, 1F, 2F, 5F, 10F, 25F, 50F, 100F };

    /**
     * @param location a location.
     * @return the header of its band: the band's upper bound in feet.
     */
    public Float getHeader(final ProximateLocation location) {
        // For example, 3000 feet is about 0.57 miles, which is past 0.5, so the header is 1 mile,
        // or 5280 feet. A distance of 150 miles lies past 100 and rounds up to 200 miles, or
        // 1,056,000 feet.
        final float miles = location.distance / FEET_PER_MILE;
        for (final float band : BANDS_MILES) {
            if (miles <= band) {
                return Float.valueOf(band * FEET_PER_MILE);
            }
        }
        // Beyond the last band: the next hundred miles.
        return Float.valueOf((float) Math.ceil(miles / 100F) * 100F * FEET_PER_MILE);
    }
}
