/*
 * Extends the shared int counter with the get-then-change, swap and subtract operations of an
 * atomic integer.
 */
package com.fenvetra.ee.util.spi;

public interface IAtomicInteger extends CounterValue {

    int decrementAndGet();

    int getAndIncrement();

    int getAndDecrement();

    int getAndAdd(int delta);

    int getAndSet(int value);

    boolean compareAndSetValue(int expected, int update);

    int subtractAndGet(int delta);
}
