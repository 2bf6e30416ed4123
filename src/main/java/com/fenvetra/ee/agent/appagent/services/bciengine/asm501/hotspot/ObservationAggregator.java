package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.hotspot;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the methods that the hot spot template instruments, each anew.
 */
final class ObservationAggregator {
    private static final AtomicInteger count = new AtomicInteger();

    private ObservationAggregator() {
    }

    static int getValue() {
        // The first number is 1; after the largest int the numbers wrap to negative.
        return count.incrementAndGet();
    }
}
