package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * A metric could not be created, found or reported.
 */
public class MetricException extends Exception {
    /**
     * Base of MetricAccessException only; creation and lookup failures have types of their own.
     */
    public MetricException(String message) {
        super(message);
    }

    public MetricException(String message, Throwable cause) {
        super(message, cause);
    }
}
