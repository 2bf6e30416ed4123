package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A thread-local value that can also be cleared in every thread, cleared in another thread, and lent to a
 * thread that is about to start.
 */
public class ThreadLocalHolder<T> {
    /**
     * Keyed weakly, so an ended thread's cell can drop out of the map once the thread is gone.
     */
    private final Map<Thread, Object[]> cells = new WeakHashMap<Thread, Object[]>();
    private final Map<Thread, Object[]> loans = new WeakHashMap<Thread, Object[]>();
    /**
     * Each thread's value lives in a one-element array that is also held in cells, so other
     * threads can clear it under the cells lock.
     */
    private final ThreadLocal<Object[]> local = new ThreadLocal<Object[]>() {
        @Override
        protected Object[] initialValue() {
            Thread thread = Thread.currentThread();
            synchronized (cells) {
                // A cell lent to this thread is taken over once and removed, so this thread and
                // the lender then share one value.
                Object[] cell = loans.remove(thread);
                if (cell == null) {
                    cell = new Object[1];
                }
                cells.put(thread, cell);
                return cell;
            }
        }
    };

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) local.get()[0];
    }

    public void set(T value) {
        local.get()[0] = value;
    }

    public void remove() {
        local.get()[0] = null;
    }

    public void clear() {
        remove();
    }

    /**
     * Clears the value in every thread.
     */
    public void clearAll() throws ReflectionException {
        synchronized (cells) {
            for (Object[] cell : new ArrayList<Object[]>(cells.values())) {
                cell[0] = null;
            }
        }
    }

    /**
     * Clears the value of the given thread.
     */
    void clear(Thread thread) {
        synchronized (cells) {
            Object[] cell = cells.get(thread);
            if (cell != null) {
                cell[0] = null;
            }
        }
    }

    /**
     * Lets the given thread, once it first reads this holder, share the calling thread's value.
     */
    void lend(Thread target) {
        Object[] cell = local.get();
        synchronized (cells) {
            // Only a thread that has not yet read this holder takes the loan; one that already has
            // its own cell keeps it.
            if (!cells.containsKey(target)) {
                loans.put(target, cell);
            }
        }
    }
}
