package com.fenvetra.ee.util.spi;

/**
 * Takes the times that a thread spent blocked, waiting and on the CPU.
 */
public interface TimingRecord {

    /**
     * All three times arrive in one call, so a record always has them set together.
     */
    void setTimes(long blockedTime, long waitedTime, long cpuTime);
}
