package com.fenvetra.ee.util.spi;

/**
 * Counts samples and adds up their values.
 */
public interface SampleStatistics {

    int increment();

    /**
     * Adds one sample's value to the running total.
     */
    void record(long value);
}
