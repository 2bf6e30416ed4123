package com.fenvetra.ee.rest;

/**
 * A request to the controller, or its answer, failed.
 */
public class ControllerException extends Exception {
    private static final long serialVersionUID = 1L;

    public ControllerException(String message) {
        super(message);
    }

    /**
     * Per Throwable, the message becomes the cause's toString, or null when the cause is null.
     */
    public ControllerException(Throwable cause) {
        super(cause);
    }
}
