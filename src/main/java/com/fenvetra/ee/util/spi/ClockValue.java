/*
 * A long value that can be read and updated by compare-and-set.
 */
package com.fenvetra.ee.util.spi;

public interface ClockValue {

    long getValue();

    boolean compareAndSetValue(long expected, long update);
}
