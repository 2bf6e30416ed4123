package com.fenvetra.ee.agent.util.reflect;

/**
 * Raised when a reflective lookup or call fails. A quiet exception has already been reported, or is expected,
 * and callers do not log it again.
 */
public class ReflectionException extends RuntimeException {
    private final boolean quiet;

    public ReflectionException(String message) {
        this(message, false);
    }

    public ReflectionException(String message, boolean quiet) {
        super(message);
        this.quiet = quiet;
    }

    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
        // A cause given with a message never makes the exception quiet.
        this.quiet = false;
    }

    public ReflectionException(Throwable cause) {
        super(cause);
        // Stays quiet only when the cause is itself a quiet ReflectionException; any other cause
        // gives a loud one.
        this.quiet = cause instanceof ReflectionException && ((ReflectionException) cause).isQuiet();
    }

    public boolean isQuiet() {
        return quiet;
    }

    /**
     * This reader and all the ones below return the same quiet flag.
     */
    public boolean isSilent() {
        return quiet;
    }

    public boolean isIgnorable() {
        return quiet;
    }

    public boolean isExpected() {
        return quiet;
    }

    public boolean isSuppressed() {
        return quiet;
    }

    public boolean isLoggingSuppressed() {
        return quiet;
    }

    public boolean isAlreadyLogged() {
        return quiet;
    }

    public boolean isLogged() {
        return quiet;
    }
}
