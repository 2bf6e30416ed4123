package com.fenvetra.ee.util.spi;

/**
 * A long value, most often a time in milliseconds, read and written across threads.
 */
public interface TimeTracker {

    long get();

    void set(long value);

    long getValue();

    void setValue(long value);

    long getTime();

    void setTime(long time);

    /**
     * A second long next to getTime, with its own setter.
     */
    long getLastTime();

    void setLastTime(long time);

    /**
     * Counts one more and returns the count before it.
     */
    long now();
}
