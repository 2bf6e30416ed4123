package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallRecord;
import com.fenvetra.ee.util.Clock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The asynchronous exit calls that the ended correlations left behind, by correlation id, with the time each was
 * added: the most recent ones, up to a limit.
 */
public class AsyncTransactionTracker {
    private static final int MAX_TRACKED = 1000;

    /**
     * Insertion order: adding an id again does not move it, so the id first added is dropped once
     * there are more than 1000.
     */
    private final Map<String, Long> addedAt = new LinkedHashMap<String, Long>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_TRACKED;
        }
    };

    /**
     * @return when an exit call of the same correlation was added, or -1 when none is tracked
     */
    public synchronized long match(ExitCallRecord record) {
        // A record with no correlation id never matches, since add stores none under null.
        final Long time = addedAt.get(record.getCorrelationId());
        return time != null ? time : -1L;
    }

    public synchronized void add(ExitCallRecord record) {
        // A later add for the same id replaces its time.
        if (record.getCorrelationId() != null) {
            addedAt.put(record.getCorrelationId(), Clock.now());
        }
    }
}
