package com.fenvetra.ee.util;

/**
 * A value that was to be resolved, such as a setting or a name, could not be.
 */
public class ResolutionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ResolutionException(String message) {
        super(message);
    }

    public ResolutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
