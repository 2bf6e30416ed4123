package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the exit call errors that the monitor logged; the count starts again when the monitor is disabled.
 */
public final class ExitCallErrorTracker {
    private static final AtomicInteger errorCount = new AtomicInteger();

    private ExitCallErrorTracker() {
    }

    public static void reset() {
        errorCount.set(0);
    }
}
