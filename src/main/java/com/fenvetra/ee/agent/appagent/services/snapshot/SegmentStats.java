package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The sizes of the request segments that one business transaction reported: how many, their total and largest,
 * and how many were delayed deep dives.
 */
class SegmentStats {
    private final String name;
    private int count;
    private int delayedCount;
    private long totalSize;
    private long maxSize;

    SegmentStats(String name) {
        this.name = name;
    }

    /**
     * Synchronized, so concurrent reports never lose a count. The largest size starts at zero, so
     * a negative size never becomes the maximum.
     */
    synchronized void record(long size, boolean delayedDeepDive) {
        count++;
        totalSize += size;
        maxSize = Math.max(maxSize, size);
        if (delayedDeepDive) {
            delayedCount++;
        }
    }

    @Override
    public synchronized String toString() {
        // The last figure is the mean size, truncated: sizes 3 and 4 give 3. With no segments it
        // is 0 rather than a division by zero.
        return (name == null ? "" : name + ' ') + count + ' ' + delayedCount + ' ' + totalSize + ' ' + maxSize
                + ' ' + (count == 0 ? 0 : totalSize / count);
    }
}
