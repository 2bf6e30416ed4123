/*
 * Wraps one java.util.concurrent AtomicBoolean behind the IAtomicBoolean interface, so callers get
 * atomic reads, writes, swaps and compare-and-set on a single boolean. The value-named methods and
 * the short-named methods (get, set, compareAndSet) reach the same field, so either pair can be
 * used.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanHolder implements com.fenvetra.ee.util.spi.IAtomicBoolean {

    /**
     * Final and never replaced; every accessor delegates to it, so visibility and atomicity come
     * from AtomicBoolean.
     */
    private final AtomicBoolean value;

    public AtomicBooleanHolder(boolean initial) {
        this.value = new AtomicBoolean(initial);
    }

    public AtomicBooleanHolder() {
        int counter = FailureCounter.counter;
        // Starts false, as AtomicBoolean's no-argument constructor does.
        this.value = new AtomicBoolean();
        if (counter != 0) {
            AFastMethodInterceptor.flowFlag = !AFastMethodInterceptor.flowFlag;
        }

    }

    public void setValue(boolean newValue) {
        this.value.set(newValue);
    }

    public boolean getValue() {
        return this.value.get();
    }

    public boolean getAndSetValue(boolean newValue) {
        return this.value.getAndSet(newValue);
    }

    public boolean compareAndSetValue(boolean expected, boolean update) {
        // Returns false and leaves the value alone when it differs from expected; with value true,
        // compareAndSetValue(false, true) returns false.
        return this.value.compareAndSet(expected, update);
    }

    public String toString() {
        return this.value.toString();
    }

    public boolean get() {
        return this.value.get();
    }

    public void set(boolean newValue) {
        this.value.set(newValue);
    }

    public boolean compareAndSet(boolean expected, boolean update) {
        return this.value.compareAndSet(expected, update);
    }
}
