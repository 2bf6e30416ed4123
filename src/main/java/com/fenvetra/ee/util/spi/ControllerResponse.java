package com.fenvetra.ee.util.spi;

/**
 * What the controller answered to one request, or why it did not.
 */
public interface ControllerResponse {

    int getStatus();

    String getStatusText();

    String getStatusMessage();

    String getBody();

    String getMessage();

    String getErrorMessage();

    String getDetails();

    String getSummary();

    Throwable getException();

    /**
     * isError, hasError and hasFailed are separate methods, and this interface sets no tie between
     * them.
     */
    boolean isError();

    boolean hasError();

    boolean hasFailed();

    boolean isAborted();

    boolean isTimedOut();

    boolean isUnavailable();

    /**
     * Whether the failure, if any, is one that need not be logged.
     */
    boolean isSilent();

    boolean hasConfigChanges();
}
