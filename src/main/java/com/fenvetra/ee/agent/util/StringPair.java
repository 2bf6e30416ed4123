package com.fenvetra.ee.agent.util;

/**
 * Keeps the last values recorded, for a debug summary.
 */
public class StringPair {
    private static final int CAPACITY = 1000;

    private final long[] values = new long[CAPACITY];
    private int next;

    public synchronized void record(long value) {
        values[next] = value;
        // Wraps back to 0 after slot 999, so the oldest value is always the one overwritten next.
        next = (next + 1) % CAPACITY;
    }
}
