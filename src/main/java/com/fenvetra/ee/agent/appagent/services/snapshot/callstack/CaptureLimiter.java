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

    public boolean tryAcquire() {
        while (true) {
            final int current = running.get();
            if (current >= limit) {
                return false;
            }
            if (running.compareAndSet(current, current + 1)) {
                return true;
            }
        }
    }

    public void release() {
        if (running.decrementAndGet() < 0) {
            running.set(0);
        }
    }

    public boolean isSaturated() {
        return running.get() >= limit;
    }
}
