package com.fenvetra.ee.util;

/**
 * The agent's wall clock, in milliseconds since the epoch.
 */
public final class Clock {

    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The delay from now to the next whole multiple of the interval, so that a task repeated at
     * that interval runs on its boundaries: at 12:00:40 with a minute's interval, 20 seconds.
     */
    public static long nextDelay(long now, long interval) {
        if (interval <= 0) {
            return 0;
        }
        return interval - (now % interval);
    }
}
