package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bounds the call stack captures that run at the same time.
 */
public class CaptureLimiter {
    private final AtomicInteger running = new AtomicInteger();
    private final int limit;

    public CaptureLimiter(int limit) {
        this.limit = limit;
    }

    /**
     * Counts a capture that has started, also one past the limit: it holds its place until it is released.
     */
    public void acquire() {
        running.incrementAndGet();
    }

    public void release() {
        // A release past zero sets the count back to 0, so later acquires start from zero again.
        if (running.decrementAndGet() < 0) {
            running.set(0);
        }
    }

    public boolean isSaturated() {
        // Example: with a limit of 10, ten running captures saturate it.
        return running.get() >= limit;
    }
}
