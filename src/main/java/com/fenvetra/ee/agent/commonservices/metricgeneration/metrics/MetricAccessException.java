package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * A metric could not be read or reported.
 */
public class MetricAccessException extends MetricException {
    /**
     * A MetricException, so handlers of that type also catch this one.
     */
    public MetricAccessException(String message) {
        super(message);
    }

    public MetricAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
