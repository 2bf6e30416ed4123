package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.util.BatchCountHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The occurrences of one error: how often it happened since its count was last reported, whether the controller
 * has registered it, and its records by the connection (request) that saw it.
 */
public class ErrorStats {
    /**
     * A total across all connections; record() adds one for each occurrence.
     */
    private final AtomicInteger counter = new AtomicInteger();
    private final Map<BatchCountHolder, ErrorRecord> records = new ConcurrentHashMap<BatchCountHolder, ErrorRecord>();
    /**
     * Volatile, so isReportable sees a registration made on another thread.
     */
    private volatile boolean registered;

    public AtomicInteger getCounter() {
        return counter;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /**
     * @return whether the error is still to be registered with the controller
     */
    public boolean isReportable() {
        return !registered;
    }

    /**
     * @return whether no request holds a record of the error any more
     */
    public boolean isExcluded() {
        return records.isEmpty();
    }

    public Map getRecords() {
        return records;
    }

    /**
     * Counts one occurrence of the error in the request of the connection.
     *
     * @return the occurrences that the request has seen
     */
    public int record(int connectionId, int errorThreshold, int warningThreshold, ErrorTransactionMonitor monitor) {
        counter.incrementAndGet();
        // The lookup relies on keys with the same connection id being equal.
        final BatchCountHolder key = new BatchCountHolder(connectionId);
        ErrorRecord record = records.get(key);
        // get, then putIfAbsent. If two threads create a record for one connection at once, the
        // loser takes the winner's record. No occurrence is counted into a record that was
        // dropped.
        if (record == null) {
            record = new ErrorRecord();
            // The cast holds because the field is always built as a ConcurrentHashMap.
            final ErrorRecord previous = ((ConcurrentHashMap<BatchCountHolder, ErrorRecord>) records).putIfAbsent(key, record);
            if (previous != null) {
                record = previous;
            }
        }
        return record.getSink().incrementAndGet();
    }
}
