/*
 * Checked exception for configuration failures, with the four standard constructors that pass
 * message and cause to Exception.
 */
package com.fenvetra.ee.agent.configuration;

public class ConfigException extends Exception {

    public ConfigException() {
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(Throwable cause) {
        super(cause);
    }
}
