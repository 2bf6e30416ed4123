/*
 * Holds one int in an AtomicInteger and exposes it through IAtomicInteger and SampleStatistics, so
 * one object serves as an atomic counter and as a statistics source. Every read method (get,
 * value, getValue, getCount, getTotalCount, getRecentCount, getBlockedCount) returns the same
 * current value, and every update goes to the same AtomicInteger, so no separate totals are kept.
 * ZERO is one shared mutable instance that starts at 0, so an update through it is seen by every
 * holder.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.atomic.AtomicInteger;

public class FailureCounter implements com.fenvetra.ee.util.spi.IAtomicInteger, com.fenvetra.ee.util.spi.SampleStatistics {

    public static final FailureCounter ZERO = new FailureCounter(0);
    private final AtomicInteger value;
    /**
     * Static int shared across all instances and not touched by the atomic methods;
     * TimeSource.subtractAndGet may increment it and AtomicBooleanHolder's no-argument constructor
     * reads it.
     */
    public static int counter;

    public FailureCounter() {
        this(0);
    }

    public FailureCounter(int initial) {
        this.value = new AtomicInteger(initial);
    }

    public int getValue() {
        return this.value.get();
    }

    public void setValue(int newValue) {
        this.value.set(newValue);
    }

    public int incrementAndGet() {
        return this.value.incrementAndGet();
    }

    public int decrementAndGet() {
        return this.value.decrementAndGet();
    }

    public int addAndGet(int delta) {
        return this.value.addAndGet(delta);
    }

    public int getAndIncrement() {
        return this.value.getAndIncrement();
    }

    public int getAndDecrement() {
        return this.value.getAndDecrement();
    }

    public int getAndAdd(int delta) {
        return this.value.getAndAdd(delta);
    }

    public int getAndSet(int newValue) {
        return this.value.getAndSet(newValue);
    }

    public String toString() {
        return this.value.toString();
    }

    public boolean compareAndSetValue(int expected, int update) {
        return this.value.compareAndSet(expected, update);
    }

    public int subtractAndGet(int delta) {
        // Negates delta in two's complement (~delta + 1 equals -delta) and adds it atomically;
        // value 10 with delta 3 gives 10 + (-3) = 7, and results wrap like ordinary int
        // arithmetic.
        return this.value.addAndGet(~delta + 1);
    }

    public int get() {
        return this.value.get();
    }

    public int value() {
        return this.value.get();
    }

    public int getCount() {
        return this.value.get();
    }

    public int getTotalCount() {
        return this.value.get();
    }

    public int getRecentCount() {
        return this.value.get();
    }

    public int getBlockedCount() {
        return this.value.get();
    }

    public void set(int newValue) {
        this.value.set(newValue);
    }

    public int increment() {
        return this.value.incrementAndGet();
    }

    public void decrement() {
        // Discards the decremented result, unlike decrementAndGet.
        this.value.decrementAndGet();
    }

    public void add(int delta) {
        this.value.addAndGet(delta);
    }

    public void record(long sample) {
        // Casts the long sample to int before adding, so only its low 32 bits count; a sample of
        // 4294967297 (2^32 + 1) adds 1.
        this.value.addAndGet((int) sample);
    }

    public int nextValue() {
        return this.value.incrementAndGet();
    }

    public boolean compareAndSet(int expected, int update) {
        return this.value.compareAndSet(expected, update);
    }

    public void reset() {
        // Sets the value back to 0; on the shared ZERO instance this affects every holder.
        this.value.set(0);
    }
}
