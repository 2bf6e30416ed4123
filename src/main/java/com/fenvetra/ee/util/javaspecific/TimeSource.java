/*
 * Wraps an AtomicLong behind IAtomicLong, so each read, write, add and swap is atomic. Several
 * methods are aliases: get and getValue, set and setValue, next and getAndIncrement; add and
 * increment match addAndGet and incrementAndGet but discard the result.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.concurrent.atomic.AtomicLong;

public class TimeSource implements com.fenvetra.ee.util.spi.IAtomicLong {

    private final AtomicLong value;

    public TimeSource() {
        this.value = new AtomicLong();
    }

    public TimeSource(long initial) {
        this.value = new AtomicLong(initial);
    }

    public long getValue() {
        return this.value.get();
    }

    public void setValue(long newValue) {
        this.value.set(newValue);
    }

    public long addAndGet(long delta) {
        return this.value.addAndGet(delta);
    }

    public long getAndSet(long newValue) {
        return this.value.getAndSet(newValue);
    }

    public long incrementAndGet() {
        return this.value.incrementAndGet();
    }

    public long getAndIncrement() {
        return this.value.getAndIncrement();
    }

    public long subtractAndGet(long delta) {
        // Copies FailureCounter.counter into a local first; the copy plus one is stored back only
        // when AFastMethodInterceptor.flowFlag is set after the subtraction.
        int counter = FailureCounter.counter;
        // ~delta + 1L is -delta in two's complement, so value 100 with delta 30 gives 70; results
        // wrap like ordinary long arithmetic.
        long result = this.value.addAndGet(~delta + 1L);
        if (AFastMethodInterceptor.flowFlag) {
            counter++;
            FailureCounter.counter = counter;
        }

        return result;
    }

    public boolean compareAndSetValue(long expected, long update) {
        return this.value.compareAndSet(expected, update);
    }

    public String toString() {
        return this.value.toString();
    }

    public long get() {
        return this.value.get();
    }

    public void set(long newValue) {
        this.value.set(newValue);
    }

    public void add(long delta) {
        this.value.addAndGet(delta);
    }

    public void increment() {
        this.value.incrementAndGet();
    }

    public long next() {
        // Returns the value before incrementing, so a fresh TimeSource hands out 0, 1, 2 in turn.
        return this.value.getAndIncrement();
    }
}
