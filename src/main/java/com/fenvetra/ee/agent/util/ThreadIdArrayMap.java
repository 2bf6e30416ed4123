package com.fenvetra.ee.agent.util;

import java.lang.reflect.Array;

/**
 * Values by thread, kept in an array indexed by thread id for the threads whose id is below the limit;
 * other threads have no slot.
 */
public class ThreadIdArrayMap<T> {
    private final T[] values;

    @SuppressWarnings("unchecked")
    public ThreadIdArrayMap(Class<T> type, int limit) {
        this.values = (T[]) Array.newInstance(type, limit);
    }

    public T get(Thread thread) {
        long id = thread.getId();
        // A thread whose id is at or above the limit gets null, the same as a thread with no value
        // set.
        return id < values.length ? values[(int) id] : null;
    }

    public void put(Thread thread, T value) {
        long id = thread.getId();
        // Writes for such threads are dropped, not kept anywhere else.
        if (id < values.length) {
            values[(int) id] = value;
        }
    }

    public void clear() {
        for (int i = 0; i < values.length; i++) {
            values[i] = null;
        }
    }
}
