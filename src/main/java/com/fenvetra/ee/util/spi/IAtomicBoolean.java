/*
 * Reads, writes and compare-and-set each come in two spellings, and getAndSetValue swaps in a new
 * value and returns the previous one.
 */
package com.fenvetra.ee.util.spi;

/**
 * A boolean shared between threads.
 */
public interface IAtomicBoolean {

    boolean get();

    void set(boolean value);

    boolean compareAndSet(boolean expected, boolean update);

    boolean getValue();

    void setValue(boolean value);

    boolean getAndSetValue(boolean value);

    boolean compareAndSetValue(boolean expected, boolean update);
}
