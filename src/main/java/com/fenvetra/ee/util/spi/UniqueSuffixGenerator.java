package com.fenvetra.ee.util.spi;

/**
 * A long shared between threads; next() hands out each value once.
 */
public interface UniqueSuffixGenerator {

    long get();

    void set(long value);

    long getValue();

    void add(long delta);

    long getAndSet(long value);

    /**
     * Unlike next(), this returns nothing.
     */
    void increment();

    long next();
}
