package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the exit point lookups made while the exit call cache is disabled.
 */
public final class ExitPointHook {
    /**
     * An AtomicLong, so concurrent lookups are counted without locking.
     */
    private static final AtomicLong disabledLookups = new AtomicLong();

    private ExitPointHook() {
    }

    public static void onCacheDisabled() {
        disabledLookups.incrementAndGet();
    }
}
