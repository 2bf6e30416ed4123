package com.fenvetra.ee.util.spi;

/**
 * Reads a thread's blocked and waited times, and its CPU time, into a record.
 */
public interface ThreadTimingProvider {

    void captureBlockWait(Thread thread, TimingRecord record);

    /**
     * Like captureBlockWait, but also reads the thread's CPU time into the record.
     */
    void captureBlockWaitCpu(Thread thread, TimingRecord record);
}
