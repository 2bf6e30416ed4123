/*
 * Joins the unique-suffix long and the clock value, adding a setter and arithmetic.
 */
package com.fenvetra.ee.util.spi;

public interface IAtomicLong extends UniqueSuffixGenerator, ClockValue {

    void setValue(long value);

    long addAndGet(long delta);

    long incrementAndGet();

    long getAndIncrement();

    long subtractAndGet(long delta);
}
