/*
 * Holds the per-status HTTP error counts for one error code range, keyed by its index, along with
 * when counting started and when the counts were last reported through the shared time tracker.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.TimeTracker;

/**
 * The HTTP errors counted for one error code range since they were last reported: a count per status.
 */
public class HttpErrorInfo {
    private final int index;
    private final SafeMap<String, CounterValue> errorCounts;
    private final TimeTracker lastReported;
    /**
     * Volatile, so a start time set by one thread is seen by readers on others; it stays 0 until
     * setStartTime is called.
     */
    private volatile long startTime;

    public HttpErrorInfo(int index, SafeMap<String, CounterValue> errorCounts, TimeTracker lastReported) {
        this.index = index;
        this.errorCounts = errorCounts;
        this.lastReported = lastReported;
    }

    public int getIndex() {
        return index;
    }

    public SafeMap<String, CounterValue> getErrorCounts() {
        return errorCounts;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Answers the tracker's last-reported time, not the start time.
     */
    public long getEventSource() {
        return lastReported.getTime();
    }

    public void setLastReportedTime(long time) {
        lastReported.setTime(time);
    }
}
