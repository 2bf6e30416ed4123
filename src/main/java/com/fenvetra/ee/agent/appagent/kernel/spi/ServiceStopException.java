/*
 * Thrown when a service fails to stop, with a message and optionally the cause.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public class ServiceStopException extends Exception {

    public ServiceStopException(String message) {
        super(message);
    }

    public ServiceStopException(String message, Throwable cause) {
        super(message, cause);
    }
}
