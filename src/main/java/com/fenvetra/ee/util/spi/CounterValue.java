package com.fenvetra.ee.util.spi;

/**
 * An int counter shared between threads.
 */
public interface CounterValue {

    int get();

    void set(int value);

    int getValue();

    void setValue(int value);

    int getCount();

    int getBlockedCount();

    /**
     * Counts one more; returns the new count.
     */
    int increment();

    void decrement();

    int incrementAndGet();

    int addAndGet(int delta);

    /**
     * Sets update only when the counter holds expected, and returns whether it did.
     */
    boolean compareAndSet(int expected, int update);

    /**
     * Sets the counter back to zero.
     */
    void reset();
}
