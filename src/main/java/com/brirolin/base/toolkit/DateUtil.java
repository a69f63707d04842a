/*
 * Formats epoch milliseconds as text and parses text back. Every pattern is built through one
 * helper that fixes Locale.US, so digits stay ASCII whatever the device language. A null zone
 * means the device's default time zone.
 */
package com.brirolin.base.toolkit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {

    private DateUtil() {
    }

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        // Builds a new SimpleDateFormat on each call, because that class is not thread-safe and
        // sharing one instance would need locking.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        if (zone != null) f.setTimeZone(zone);
        return f;
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return getStrToTime(System.currentTimeMillis());
    }

    /** Epoch millis as "yyyy-MM-dd HH:mm:ss" in the default time zone. */
    public static String getStrToTime(long millis) {
        return getStrToTime(millis, null);
    }

    public static String getStrToTime(long millis, TimeZone zone) {
        return format("yyyy-MM-dd HH:mm:ss", zone).format(new Date(millis));
    }

    /** Epoch millis as "yyyy-MM-dd HH:mm:ss.SSS". */
    public static String getStrToTimeWithMs(long millis) {
        return format("yyyy-MM-dd HH:mm:ss.SSS", null).format(new Date(millis));
    }

    /** Today's date ("yyyy-MM-dd") in the given zone. */
    public static String getTodayDate(TimeZone zone) {
        return format("yyyy-MM-dd", zone).format(new Date());
    }

    /** The time rounded down to its five-second slot, e.g. 12:00:07.300 gives 12:00:05.000. */
    public static long getTimestampFiveSec(long millis) {
        // floorMod keeps the rounding downward for times before the epoch too. For -3000, floorMod
        // gives -5000, where % would give 0.
        return millis - Math.floorMod(millis, 5000L);
    }

    /** Parses the start of text with the pattern; -1 when it doesn't parse. */
    public static long string2Millis(String text, String pattern) {
        Date d = string2Date(text, pattern);
        return d == null ? -1 : d.getTime();
    }

    public static Date string2Date(String text, String pattern) {
        if (text == null) return null;
        try {
            // parse reads from the start and ignores trailing text, so extra characters after a
            // valid value are accepted. The default lenient mode also rolls an out-of-range field
            // into the next unit.
            return format(pattern, null).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
