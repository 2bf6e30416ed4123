/*
 * Checked exception that extends Exception directly rather than MetricException, so a catch of
 * MetricException does not catch it.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * A metric could not be created.
 */
public class MetricCreationException extends Exception {
    public MetricCreationException(String message) {
        super(message);
    }

    public MetricCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
