package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The count threshold and the count limit of one type of request counter.
 */
public class CounterThresholdPair {
    private final int threshold;
    private final int limit;

    public CounterThresholdPair(int threshold, int limit) {
        this.threshold = threshold;
        this.limit = limit;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public String toString() {
        // Prints as threshold/limit, e.g. "5/10" for threshold 5 and limit 10.
        return threshold + "/" + limit;
    }
}
