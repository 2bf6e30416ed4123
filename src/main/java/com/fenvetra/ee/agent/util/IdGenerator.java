package com.fenvetra.ee.agent.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out ids unique within this process.
 */
public class IdGenerator {
    private static final AtomicLong lastId = new AtomicLong();

    public static long nextId() {
        // The first id is 1; each call returns one more than the previous.
        return lastId.incrementAndGet();
    }
}
