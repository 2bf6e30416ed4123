package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * How a request's response time compares with the thresholds of its business transaction.
 */
public enum ThresholdCompareResult$Result {
    BELOW_THRESHOLD,
    SLOW,
    VERY_SLOW,
    /**
     * ThresholdEvaluator.evaluate never builds STALL or ABANDONED verdicts itself.
     */
    STALL,
    ABANDONED
}
