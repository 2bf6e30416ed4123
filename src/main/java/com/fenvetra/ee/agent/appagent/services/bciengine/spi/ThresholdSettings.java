/*
 * Both limits sit in volatile fields so a setter's value is seen by readers on other threads
 * without locking.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * How many entries a transaction monitor keeps before it flushes, and at how many it flushes.
 */
public class ThresholdSettings {
    private volatile int maxEntries;
    private volatile int flushThreshold;

    public ThresholdSettings(int maxEntries, int flushThreshold) {
        this.maxEntries = maxEntries;
        this.flushThreshold = flushThreshold;
    }

    public int getMaxEntries() {
        return maxEntries;
    }

    public void setMaxEntries(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    public int getFlushThreshold() {
        return flushThreshold;
    }

    public void setFlushThreshold(int flushThreshold) {
        this.flushThreshold = flushThreshold;
    }

    public boolean shouldFlush(int entries) {
        // Either limit triggers a flush: with threshold 80 and max 100, 80 entries flush and 79 do
        // not; if max is set below the threshold, max decides.
        return entries >= flushThreshold || entries >= maxEntries;
    }
}
