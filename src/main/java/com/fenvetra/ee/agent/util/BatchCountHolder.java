/*
 * Wraps an AtomicInteger so that a count can be shared and raised from several threads. get,
 * getCount, getValue and getId all read the same value, and equality, hash and text all follow the
 * current count.
 */
package com.fenvetra.ee.agent.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A counter, or a fixed number, that maps can hold as a value and as a key.
 */
public final class BatchCountHolder {
    private final AtomicInteger count;

    public BatchCountHolder(int count) {
        this.count = new AtomicInteger(count);
    }

    public int get() {
        return count.get();
    }

    public int getCount() {
        return count.get();
    }

    public int getValue() {
        return count.get();
    }

    public int getId() {
        return count.get();
    }

    public void increment() {
        count.incrementAndGet();
    }

    public int incrementAndGet() {
        return count.incrementAndGet();
    }

    @Override
    public boolean equals(Object o) {
        // Two holders are equal while their counts match, so equality can change when either one
        // is incremented. A holder used as a map key should not be incremented while it is in the
        // map, or its hash no longer matches the bucket it was stored under.
        return o instanceof BatchCountHolder && ((BatchCountHolder) o).get() == get();
    }

    @Override
    public int hashCode() {
        return get();
    }

    @Override
    public String toString() {
        return String.valueOf(get());
    }
}
