package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * The engine could not instrument a class.
 */
public class BciException extends Exception {
    public BciException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace is logged with the message.
     */
    public BciException(String message, Throwable cause) {
        super(message, cause);
    }
}
