/*
 * The checked exception that LifeCycleComponent.configure declares, with a message and optionally
 * the underlying cause.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public class ServiceConfigurationException extends Exception {

    public ServiceConfigurationException(String message) {
        super(message);
    }

    public ServiceConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
