/*
 * Parses and formats dates in the web API's pattern through a fresh, strict SimpleDateFormat per
 * call. Parsing reads dates in the zone the caller passes, while formatting always writes them in
 * UTC.
 */
package com.meldelia.levelup.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The web API's date format ({@code yyyy-MM-dd'T'HH:mm:ss'Z'}, UTC) and the zone dates are shown in.
 */
public final class TimeZones {

    /**
     * The web API's date pattern.
     */
    private static final String API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"; //$NON-NLS-1$

    private TimeZones() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return UTC, the zone dates of birth are parsed, formatted and shown in.
     */
    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone("UTC"); //$NON-NLS-1$
    }

    /**
     * @param date a date in the web API's format.
     * @param timeZone the zone to read it in.
     * @return the date.
     * @throws ParseException if {@code date} is not in that format.
     */
    public static Date parseDate(final String date, final TimeZone timeZone) throws ParseException {
        // The trailing Z is a literal in the pattern, not a zone, so the instant depends on
        // timeZone. For example, 2014-01-02T03:04:05Z read in UTC is 03:04:05 UTC, but read in
        // another zone it is 03:04:05 local time there.
        return newFormat(timeZone).parse(date);
    }

    /**
     * @param date the date.
     * @return {@code date} in the web API's format, in {@link #getTimeZone()}.
     */
    public static String formatDate(final Date date) {
        return newFormat(getTimeZone()).format(date);
    }

    /**
     * @param timeZone the zone.
     * @return a new strict format of the web API's pattern.
     */
    private static SimpleDateFormat newFormat(final TimeZone timeZone) {
        // A new instance is made on each call because SimpleDateFormat keeps mutable state and
        // must not be shared between threads.
        final SimpleDateFormat format = new SimpleDateFormat(API_DATE_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        // Strict parsing rejects out-of-range fields, so 2014-02-30T00:00:00Z throws
        // ParseException instead of rolling over into March.
        format.setLenient(false);
        return format;
    }
}
