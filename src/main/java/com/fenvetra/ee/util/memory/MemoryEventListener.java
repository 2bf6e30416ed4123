package com.fenvetra.ee.util.memory;

/**
 * Told of each measurement that a SizeMeasurer makes.
 */
public interface MemoryEventListener {

    /**
     * Receives the target's name, the total in bytes and the measurement time in milliseconds.
     */
    void measured(String name, long size, long durationMillis);
}
