/*
 * Holds one process-wide atomic count that increment and decrement change from any thread without
 * a lock.
 */
package com.fenvetra.ee.agent.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the transaction traces in progress.
 */
public final class ActiveTraceCounter {
    private static final AtomicInteger active = new AtomicInteger();

    private ActiveTraceCounter() {
    }

    public static void increment() {
        active.incrementAndGet();
    }

    public static void decrement() {
        active.decrementAndGet();
    }
}
