package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

/**
 * Counts the OSB HTTP calls whose response time could not be read.
 */
final class EsbCounters {
    /**
     * Shared by the whole package; a plain int, not an atomic counter.
     */
    static int failureCount = 0;

    private EsbCounters() {
    }
}
