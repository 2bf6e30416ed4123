/*
 * Checked exception thrown by MetricListener.onRegister. It extends Exception directly rather than
 * MetricException, so it must be caught on its own.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * The controller did not register the metrics.
 */
public class MetricRegistrationException extends Exception {
    public MetricRegistrationException(String message) {
        super(message);
    }

    public MetricRegistrationException(String message, Throwable cause) {
        super(message, cause);
    }
}
