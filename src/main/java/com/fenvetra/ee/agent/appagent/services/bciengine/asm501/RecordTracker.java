package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Tracks the values recorded into bounded collections and aggregations: how many, and the largest, which it logs
 * at debug level when it grows.
 */
public class RecordTracker {
    public static boolean flowFlag;

    private final Logger logger;
    private long count;
    /**
     * Starts at the lowest long, so the first value always becomes the largest and is logged.
     */
    private long max = Long.MIN_VALUE;

    public RecordTracker(Logger logger) {
        this.logger = logger;
    }

    public void track(long value) {
        boolean newMax;
        synchronized (this) {
            count++;
            newMax = value > max;
            if (newMax) {
                max = value;
            }
        }
        // Logging happens outside the lock; the count printed is read unlocked and may already
        // include later records.
        if (newMax && logger.isDebugEnabled()) {
            logger.debug("largest recorded value now " + value + " after " + count + " records");
        }
    }

    public synchronized long getCount() {
        return count;
    }

    public synchronized long getMax() {
        return max;
    }
}
