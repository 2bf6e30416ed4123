package com.fenvetra.ee.agent.crashdetect;

/**
 * The crash files could not be uploaded to the controller.
 */
public class UploadException extends Exception {
    /**
     * Keeps the underlying failure as the cause.
     */
    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
