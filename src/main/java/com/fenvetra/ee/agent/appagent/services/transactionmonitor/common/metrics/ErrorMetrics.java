/*
 * Keeps the node's error counters in atomic longs that any thread can add to without a lock.
 * Per-id counts live in a concurrent map: an entry is created the first time its id is counted and
 * is never removed here.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The error counts of the node: by kind of error, and by the id that the controller gave each error.
 */
public class ErrorMetrics {
    private final AtomicLong eventErrors = new AtomicLong();
    private final AtomicLong httpErrors = new AtomicLong();
    private final AtomicLong nonHttpErrors = new AtomicLong();
    private final AtomicLong httpStatusErrors = new AtomicLong();
    private final Map<Long, AtomicLong> countsById = new ConcurrentHashMap<Long, AtomicLong>();

    public void addEventErrors(int count) {
        eventErrors.addAndGet(count);
    }

    public void addHttpErrors(int count) {
        httpErrors.addAndGet(count);
    }

    public void addNonHttpErrors(int count) {
        nonHttpErrors.addAndGet(count);
    }

    public void addHttpStatusErrors(int count) {
        httpStatusErrors.addAndGet(count);
    }

    /**
     * Uses get and then putIfAbsent, so two threads adding the first count for one id end up
     * sharing one counter. The thread that loses the race takes the winner's counter, and no count
     * is lost. The cast holds because the field is always a ConcurrentHashMap.
     */
    public void addErrorCount(long errorId, long count) {
        AtomicLong counter = countsById.get(errorId);
        if (counter == null) {
            final AtomicLong created = new AtomicLong();
            counter = ((ConcurrentHashMap<Long, AtomicLong>) countsById).putIfAbsent(errorId, created);
            if (counter == null) {
                counter = created;
            }
        }
        counter.addAndGet(count);
    }

    public void report(long errorId, int count) {
        // The int count widens to long for addErrorCount.
        addErrorCount(errorId, count);
    }
}
