/*
 * Collects the count, errors and total time under the object's lock. On flush, commit or publish
 * it takes a snapshot of the sums, zeroes them and reports one averaged record to the composite
 * metric.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.CompositeMetric;

/**
 * Adds up the calls, errors and time of one metric while a transaction runs, and hands the sums to the metric
 * at once when it is flushed.
 */
public class MetricAccumulator {
    private final CompositeMetric metric;
    private final boolean async;
    private long count;
    private long errors;
    private long totalTime;

    public MetricAccumulator(CompositeMetric metric, boolean async) {
        this.metric = metric;
        this.async = async;
    }

    public boolean isAsync() {
        return async;
    }

    public synchronized void record(long time, boolean error) {
        count++;
        totalTime += time;
        if (error) {
            errors++;
        }
    }

    public void record(int time, boolean error) {
        record((long) time, error);
    }

    /**
     * Adds calls without any time, which lowers the average: record(100) followed by add(3) gives
     * four calls and an average of 25.
     */
    public synchronized void add(int calls, boolean error) {
        count += calls;
        if (error) {
            errors += calls;
        }
    }

    public synchronized long getCount() {
        return count;
    }

    public synchronized long getErrors() {
        return errors;
    }

    public synchronized long getTotalTime() {
        return totalTime;
    }

    public void flush() {
        final long calls;
        final long failed;
        final long time;
        // Reading and zeroing the sums under one lock means that a record arriving during the
        // metric call is counted in the next flush.
        synchronized (this) {
            calls = count;
            failed = errors;
            time = totalTime;
            count = 0;
            errors = 0;
            totalTime = 0;
        }
        // With no calls nothing is reported, which also avoids a division by zero. The average
        // truncates, so a total of 10 over 3 calls gives 3.
        if (metric != null && calls > 0) {
            metric.record(true, time / calls, (int) calls, (int) failed, false, 0L, 0L);
        }
    }

    public void commit() {
        flush();
    }

    public void publish() {
        flush();
    }
}
