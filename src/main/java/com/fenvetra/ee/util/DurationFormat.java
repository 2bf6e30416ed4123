package com.fenvetra.ee.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Times in milliseconds since the epoch as text for the log, and the minute arithmetic of the
 * metric reports, in the JVM's time zone.
 */
public final class DurationFormat {

    private static final ThreadLocal<SimpleDateFormat> TIMESTAMP = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));
    private static final ThreadLocal<SimpleDateFormat> TIME = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm:ss.SSS"));

    private DurationFormat() {
    }

    public static String format(long timeMillis) {
        return formatTimestamp(timeMillis);
    }

    public static String formatTimestamp(long timeMillis) {
        return TIMESTAMP.get().format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis) {
        return TIME.get().format(new Date(timeMillis));
    }

    /**
     * The minute of the hour, 0 to 59.
     */
    public static int getMinute(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return c.get(Calendar.MINUTE);
    }

    /**
     * The start of that minute of the same hour: 10:37:12.5 with minute 35 gives 10:35:00.0.
     */
    public static long withMinute(long timeMillis, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * A time taken in nanoseconds, in milliseconds.
     */
    public static long toMillis(long nanos) {
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }

    /**
     * A time taken in milliseconds, as the value a duration metric records.
     */
    public static long toDuration(long millis) {
        return millis;
    }
}
