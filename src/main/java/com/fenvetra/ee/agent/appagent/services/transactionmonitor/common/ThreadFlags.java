package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The monitoring flags of one thread, kept as bits.
 */
public class ThreadFlags {
    private volatile int bits;

    public ThreadFlags(int bits) {
        this.bits = bits;
    }

    public boolean isSet(int flag) {
        return (bits & flag) != 0;
    }

    /**
     * Sets or clears a flag.
     *
     * @return the flags that are set afterwards
     */
    public synchronized int update(int flag, boolean value) {
        // Synchronized so that concurrent updates don't lose bits. For example, bits 0b101 with
        // update(0b100, false) leaves 0b001.
        bits = value ? (bits | flag) : (bits & ~flag);
        return bits;
    }
}
