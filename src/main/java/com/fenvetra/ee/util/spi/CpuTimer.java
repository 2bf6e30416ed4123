package com.fenvetra.ee.util.spi;

/**
 * Two clocks: the calling thread's CPU time and a plain nanosecond clock.
 */
public interface CpuTimer {

    /** The CPU time of the calling thread, in nanoseconds. */
    long getCurrentThreadCpuTime();

    /** The timer's clock, in nanoseconds. */
    long now();
}
