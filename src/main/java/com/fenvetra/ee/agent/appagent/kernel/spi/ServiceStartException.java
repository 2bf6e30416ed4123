/*
 * Thrown when a service fails to start, with a message and optionally the cause.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public class ServiceStartException extends Exception {

    public ServiceStartException(String message) {
        super(message);
    }

    public ServiceStartException(String message, Throwable cause) {
        super(message, cause);
    }
}
