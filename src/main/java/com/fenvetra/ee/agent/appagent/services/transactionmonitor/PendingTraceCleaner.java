package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Arrays;

/**
 * Drops the trace objects that a transaction kept for a snapshot that was not taken.
 */
public final class PendingTraceCleaner {

    private PendingTraceCleaner() {
    }

    /**
     * Clears in place, and the array keeps its length; a null array throws.
     */
    public static void clean(Object[] traceObjects) {
        Arrays.fill(traceObjects, null);
    }
}
