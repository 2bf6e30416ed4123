package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The calls that a transaction made to one component under one exit point subtype: how many, how many failed, and
 * how long they took together.
 */
public class ComponentStats {
    private int count;
    private int errorCount;
    /**
     * Sum of the durations of all the counted calls. setDuration replaces the sum rather than
     * adding to it.
     */
    private long duration;
    private int componentId;

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Counts one more call; failed calls are also counted apart through incrementErrorCount.
     */
    public void incrementCount() {
        count++;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void incrementErrorCount() {
        errorCount++;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setComponentId(int componentId) {
        this.componentId = componentId;
    }
}
