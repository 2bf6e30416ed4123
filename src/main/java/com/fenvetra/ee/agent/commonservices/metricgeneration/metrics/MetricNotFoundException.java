package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * No metric is registered under the name.
 */
public class MetricNotFoundException extends Exception {
    /**
     * MetricProvider.getAggregation throws this with the metric's name as the message.
     */
    public MetricNotFoundException(String message) {
        super(message);
    }

    public MetricNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
