package com.fenvetra.ee.agent.appagent.services;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An object reference that is tracked for its class, with the number of times it was seen.
 */
public class TrackedReference {
    private final AtomicInteger count = new AtomicInteger();

    /**
     * Reads an AtomicInteger, so any thread sees the latest stored count.
     */
    public int getCount() {
        return count.get();
    }
}
