package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Maps for the exit call records of a thread, keyed by the identity of the result set or statement.
 */
final class ExitCallRecordMaps {
    private ExitCallRecordMaps() {
    }

    static Map<Object, ExitCallRecord> newMap() {
        // Identity keys keep equal objects apart; maxRecords is only the expected size, not a
        // limit.
        return new IdentityHashMap<Object, ExitCallRecord>(ExitCallTracker.maxRecords);
    }
}
