package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * A class or a method could not be transformed.
 */
public class TransformException extends Exception {
    public TransformException(String message) {
        super(message);
    }

    public TransformException(String message, Throwable cause) {
        super(message, cause);
    }
}
