package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

/**
 * A JMX metric that could not be registered.
 */
public class JmxRegistrationException extends Exception {
    /**
     * Thrown by the registry when a rule gives no category or no metric name.
     */
    public JmxRegistrationException(String message) {
        super(message);
    }
}
