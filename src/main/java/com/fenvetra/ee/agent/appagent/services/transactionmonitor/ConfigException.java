package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * A configuration of the transaction monitor that could not be applied.
 */
public class ConfigException extends com.fenvetra.ee.agent.configuration.ConfigException {

    /**
     * Keeps the cause, so the original failure travels with the message.
     */
    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
