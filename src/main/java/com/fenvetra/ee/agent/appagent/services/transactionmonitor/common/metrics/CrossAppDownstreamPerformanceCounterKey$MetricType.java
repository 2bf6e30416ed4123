package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

/**
 * The kinds of metric that a cross-application call is reported under.
 */
public enum CrossAppDownstreamPerformanceCounterKey$MetricType {
    /**
     * The metric kind is the first part of a CrossAppMetricKey's name, and it takes part in that
     * key's equality.
     */
    APP_SUMMARY_FOR_COMPONENT,
    APP_SUMMARY_CROSS_APP,
    BT_METRIC_FOR_UPSTREAM_BT_ASYNC,
    BT_METRIC_FOR_DOWNSTREAM_BT_SYNC,
    BT_METRIC_FOR_DOWNSTREAM_BT_ASYNC
}
