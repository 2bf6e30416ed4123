package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

/**
 * The performance counters of an information point.
 */
public enum InfoPointPerformanceCounterType {
    /**
     * CALL_COUNT and NUMBER_OF_CALLS are distinct constants, each with its own ordinal.
     */
    CALLS_PER_MIN,
    CALL_COUNT,
    NUMBER_OF_CALLS,
    AVERAGE_RESPONSE_TIME,
    AVERAGE_CPU_USED,
    ERRORS_PER_MIN,
    NUMBER_OF_ERRORS,
    APPLICATION_INFORMATION_POINT_AVERAGE
}
