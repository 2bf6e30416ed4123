package com.fenvetra.ee.rest;

/**
 * A REST request could not be read.
 */
public class RestRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public RestRequestException(String message) {
        super(message);
    }

    /**
     * Per Throwable, the message becomes the cause's toString, or null when the cause is null.
     */
    public RestRequestException(Throwable cause) {
        super(cause);
    }
}
