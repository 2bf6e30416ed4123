/*
 * Accumulates count, total, min and max of durations under the instance lock, so concurrent adds
 * and the summary string stay consistent.
 */
package com.fenvetra.ee.agent.util;

/**
 * Count, total, minimum and maximum of the durations added.
 */
public class TimingStats {
    private long count;
    private long total;
    /**
     * Starts at Long.MAX_VALUE so the first duration added becomes the minimum.
     */
    private long min = Long.MAX_VALUE;
    private long max;

    public synchronized void add(long duration) {
        count++;
        total += duration;
        min = Math.min(min, duration);
        max = Math.max(max, duration);
    }

    @Override
    public synchronized String toString() {
        // With nothing added, min would still be Long.MAX_VALUE, so a bare 0 is printed instead.
        return count == 0 ? "0" : count + " total=" + total + " min=" + min + " max=" + max;
    }
}
