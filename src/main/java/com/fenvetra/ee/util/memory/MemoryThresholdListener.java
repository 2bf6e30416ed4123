package com.fenvetra.ee.util.memory;

/**
 * Told when a measured object passes a size limit.
 */
public interface MemoryThresholdListener {

    /**
     * Called once for each limit passed, so one measurement can call it twice.
     */
    void thresholdExceeded(String name, long size, long limit);
}
