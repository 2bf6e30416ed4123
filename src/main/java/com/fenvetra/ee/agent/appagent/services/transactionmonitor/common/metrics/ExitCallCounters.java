package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * Counts of the node's exit calls by exit point type and name: calls, errors and the time they took.
 */
public class ExitCallCounters {
    private final ConcurrentHashMap<String, AtomicLongArray> countsByName = new ConcurrentHashMap<String, AtomicLongArray>();

    public void record(TransactionExitPointType exitPointType, String name, int timeTaken, boolean error) {
        // The key joins the type's string form and the name with ':'. A null name gives
        // "type:null" rather than failing.
        final String key = exitPointType + ":" + name;
        AtomicLongArray counts = countsByName.get(key);
        if (counts == null) {
            // The slots hold: 0 calls, 1 errors, 2 total time taken.
            counts = new AtomicLongArray(3);
            // When another thread stored an array first, its array is used, so both threads'
            // counts land in the same slots.
            final AtomicLongArray previous = countsByName.putIfAbsent(key, counts);
            if (previous != null) {
                counts = previous;
            }
        }
        counts.incrementAndGet(0);
        if (error) {
            counts.incrementAndGet(1);
        }
        counts.addAndGet(2, timeTaken);
    }

    /**
     * Counts an exit call of a backend under its type and exit point name, when it counts as an exit of the
     * business transaction.
     */
    public void collect(String backendName, TransactionExitPointType exitPointType, String exitPointName,
                        boolean countAsExit, int timeTaken, boolean error, boolean proxyCall) {
        // Calls that do not count as exits are not recorded at all.
        if (countAsExit) {
            record(exitPointType, exitPointName, timeTaken, error);
        }
    }
}
