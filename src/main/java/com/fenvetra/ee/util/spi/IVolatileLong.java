/*
 * A time tracker that also counts up and down by one.
 */
package com.fenvetra.ee.util.spi;

public interface IVolatileLong extends TimeTracker {

    long getAndIncrement();

    long incrementAndGet();

    long getAndDecrement();

    long decrementAndGet();
}
